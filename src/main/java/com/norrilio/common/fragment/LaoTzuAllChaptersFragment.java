/*
 * Supplies the chapter list rows, each mapping three resource-named keys to the introduction,
 * number and ideogram labels of the row layout. The key and view arrays are matched by position,
 * so reordering one requires reordering the other.
 */
package com.norrilio.common.fragment;

import android.widget.SimpleAdapter;

import com.norrilio.common.R;
import com.norrilio.common.model.Chapter;
import com.norrilio.common.service.Tao;

import java.util.List;
import java.util.Map;

public abstract class LaoTzuAllChaptersFragment extends AllChaptersFragment {

    @Override
    protected SimpleAdapter getListAdapter(List<Map<String, ?>> tableData) {
        return new SimpleAdapter(this.getActivity(), tableData, R.layout.chapter_row,
                new String[]{
                        this.getString(R.string.introduction_text),
                        this.getString(R.string.chapter_number),
                        this.getString(R.string.ideogram)
                }, new int[]{
                R.id.cell_introduction_label,
                R.id.cell_chapter_number_label,
                R.id.cell_ideogram_label
        });
    }

    @Override
    protected Map<String, ?> getTableData(Chapter chapter) {
        // Chapter 0 shows the Chinese book title as its only text; other rows show the number and
        // ideogram and leave the introduction label blank.
        if (chapter.getChapterNumber() == 0) {
            return Tao.map(
                    this.getString(R.string.introduction_text), this.getString(R.string.book_title_chinese),
                    this.getString(R.string.ideogram), "",
                    this.getString(R.string.chapter_number), "");
        } else {
            return Tao.map(
                    this.getString(R.string.introduction_text), "",
                    this.getString(R.string.ideogram), chapter.getIdeogram(),
                    this.getString(R.string.chapter_number), chapter.getChapterNumber());
        }
    }

}
