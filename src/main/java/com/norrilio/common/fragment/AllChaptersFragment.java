/*
 * Lists every chapter of the book, with row 0 standing for the introduction, and routes taps and
 * menu buttons. Rows come from the subclass hooks getTableData and getListAdapter, one per chapter
 * index, so a list position equals a chapter number. In split view a tapped chapter goes to the
 * detail pane through FragmentUtilities; otherwise a new activity is started with the chapter
 * intent. The split flag comes from the arguments set by the hosting activity.
 */
package com.norrilio.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norrilio.common.R;
import com.norrilio.common.model.Chapter;
import com.norrilio.common.service.ChapterDetailFragmentManager;
import com.norrilio.common.service.FragmentUtilities;
import com.norrilio.common.service.Tao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AllChaptersFragment
        extends TaoFragment
        implements AdapterView.OnItemClickListener,
        ChapterDetailFragmentManager {

    /* OVERRIDE */

    @Override
    protected int getMenuLayoutId() {
        return R.layout.fragment_all_chapters_menu;
    }

    /* LIFECYCLE */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Missing arguments mean single-pane mode.
        this.isSplitView = (this.getArguments() != null && this.getArguments().getBoolean(this.getString(R.string.is_split_view)));
        View view = inflater.inflate(R.layout.fragment_all_chapters, container, false);

        this.setupListView(view);
        this.configureTopRightButton(view);

        return view;
    }

    protected void configureTopRightButton(View view) {
        if (this.isSplitView) {
            view.findViewById(R.id.all_chapters_menu_button).setVisibility(View.GONE);
        }
    }

    /* LIST */

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Row i holds book.getChapter(i), so tapping position 3 opens chapter 3, while position 0
        // opens the introduction instead of a chapter page.
        if (position == 0) {
            this.showIntroduction();
        } else {
            this.showChapter(position);
        }
    }

    /* OVERRIDE */

    @Override
    protected Map<Integer, Runnable> getCallbackMap() {
        // Maps menu button ids to actions; a random passage follows the same split or single-pane
        // routing as a tapped row.
        return Tao.map(
                R.id.random_passage_button, new Runnable() {
                    @Override
                    public void run() {
                        AllChaptersFragment.this.showChapter(AllChaptersFragment.this.book.getRandomChapter());
                    }
                },
                R.id.preferences_button, new Runnable() {
                    @Override
                    public void run() {
                        AllChaptersFragment.this.preferencesButtonPressed();
                    }
                },
                R.id.other_books_button, new Runnable() {
                    @Override
                    public void run() {
                        AllChaptersFragment.this.otherBooksButtonPressed();
                    }
                }
        );
    }

    /* HELPERS */

    private void setupListView(View view) {
        List<Map<String, ?>> tableData = new ArrayList<>();
        // Index 0 is included, so the introduction chapter gets a row too.
        for (int i = 0; i < this.book.getChapterCount(); i++) {
            tableData.add(this.getTableData(this.book.getChapter(i)));
        }

        SimpleAdapter adapter = this.getListAdapter(tableData);
        this.applyListAdapter(adapter, view);
    }

    protected abstract SimpleAdapter getListAdapter(List<Map<String, ?>> tableData);

    protected abstract Map<String, ?> getTableData(Chapter chapter);

    private void applyListAdapter(final SimpleAdapter adapter, View view) {
        ListView list = view.findViewById(R.id.all_chapters_list);
        list.setAdapter(adapter);
        list.setFastScrollEnabled(true);
        list.setOnItemClickListener(this);
    }

    /* ACTIONS */

    protected void showChapter(Integer chapterNumber) {
        if (this.isSplitView) {
            FragmentUtilities.showChapterDetailFragment(this, chapterNumber, this.isSplitView);
        } else {
            this.startActivity(this.taoActivity.getIntentForChapterNumber(chapterNumber));
        }
    }

    private void showIntroduction() {
        // Split view titles the pane with the book title in upper case; single-pane mode uses the
        // introduction string.
        this.showWebContentView(this.isSplitView ? this.book.getTitle().toUpperCase() : this.getString(R.string.introduction), this.getIntroduction());
    }

    /* CONTENT */

    protected String getIntroduction() {
        // Chapter 0 holds the introduction text.
        return this.book.getChapter(0).getContent();
    }

}
