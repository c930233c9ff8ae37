/*
 * Displays one chapter in a web view and offers sharing, a random passage, preferences and
 * purchase links. On each resume the chapter is read again from the fragment arguments into the
 * chapter field, which the later email and content calls rely on. The purchase manager gates the
 * text: a chapter that isn't viewable shows only the part before a marker, followed by a purchase
 * link. The split flag, read from the arguments in onCreateView, hides the back button and fills
 * the title label only in split view. Subclasses change the text through getContent and
 * loadChapter.
 */
package com.norrilio.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.common.R;
import com.norrilio.common.model.Chapter;
import com.norrilio.common.service.Tao;

import java.util.Map;

public class ChapterDetailFragment extends TaoWebViewFragment {

    /**
     * Fills five %s slots in order: book title, chapter number, ideogram, passage and long title;
     * the passage may itself be HTML.
     */
    private static final String EMAIL_FORMAT =
            "<font face=\"times new roman\">" +
                    "<center>" +
                    "<font size=\"20\">" +
                    "%s<br/>" +
                    "<b>%s</b><br/>" +
                    "%s<br/>" +
                    "</font>" +
                    "%s<br/><br/>" +
                    "</b>" +
                    "from The %s, by <a href=\"http://www.book-author.example/store\">Sample Author</a><br/>" +
                    "~" +
                    "</font>";

    protected Chapter chapter;

    /* LIFECYCLE */

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings back the argument chapter after returning from another
        // screen.
        this.loadChapter(this.getArguments(), this.getView());
    }

    public void loadChapter(Bundle args, View view) {
        // Without a chapter number in the bundle, the current chapter is kept unchanged.
        if (args.containsKey(this.getString(R.string.chapter_number))) {
            this.chapter = this.book.getChapter(args.getInt(this.getString(R.string.chapter_number)));

            if (this.isSplitView) {
                ((TextView) view.findViewById(R.id.detail_title_label)).setText(this.chapter.getChapterNumberSpelledOut());
            }
        }
    }

    /* OVERRIDE */

    @Override
    protected int getMenuLayoutId() {
        return this.isSplitView ? R.layout.fragment_chapter_detail_menu_tablet : R.layout.fragment_chapter_detail_menu;
    }

    @Override
    protected Map<Integer, Runnable> getCallbackMap() {
        return Tao.map(
                R.id.email_passage_button, new Runnable() {
                    @Override
                    public void run() {
                        ChapterDetailFragment.this.emailButtonPressed();
                    }
                },
                R.id.random_passage_button, new Runnable() {
                    @Override
                    public void run() {
                        // The random chapter is loaded from a fresh bundle rather than from the
                        // fragment arguments.
                        ChapterDetailFragment.this.loadChapter(ChapterDetailFragment.this.getRandomChapterBundle(), ChapterDetailFragment.this.getView());
                    }
                },
                R.id.preferences_button, new Runnable() {
                    @Override
                    public void run() {
                        ChapterDetailFragment.this.preferencesButtonPressed();
                    }
                },
                R.id.other_books_button, new Runnable() {
                    @Override
                    public void run() {
                        ChapterDetailFragment.this.otherBooksButtonPressed();
                    }
                }
        );
    }

    @Override
    public void linkClicked(String url) {
        // Only the end of the URL is compared, against two purchase URLs from resources. Each
        // starts its own purchase flow, and any other link does nothing here.
        if (url.endsWith(this.getString(R.string.purchase_url))) {
            this.dataManager.getPurchaseManager().purchaseBookContent(this);
        } else if (url.endsWith(this.getString(R.string.wwwc_purchase_url))) {
            this.dataManager.getPurchaseManager().purchaseWWWCBookContent(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.isSplitView = (this.getArguments() != null && this.getArguments().getBoolean(this.getString(R.string.is_split_view)));
        View view = inflater.inflate(R.layout.fragment_chapter_detail, container, false);

        this.setupTopRightButton(view);
        this.configureBackButton(view);
        this.configureWebView(view.findViewById(R.id.detail_web_view));

        return view;
    }

    /* SETUP */

    public void setupTopRightButton(View view) {
        // The email button in the title bar is always hidden; sharing goes through the menu's
        // email entry instead.
        view.findViewById(R.id.detail_email_button).setVisibility(View.GONE);
        view.findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterDetailFragment.this.showMenu();
            }
        });
    }

    private void configureBackButton(View view) {
        // The back button is used only in single-pane mode; in split view it is hidden.
        if (this.isSplitView) {
            view.findViewById(R.id.chapter_back_button).setVisibility(View.GONE);
        } else {
            this.setupBackButton(view.findViewById(R.id.chapter_back_button));
        }
    }

    /* CONTENT */

    protected void emailButtonPressed() {
        // The HTML body is converted to styled text, and the chooser lets the user pick the
        // sending app.
        this.startActivity(
                Intent.createChooser(
                        new Intent(Intent.ACTION_SEND)
                                .setType("text/html")
                                .putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.email_subject))
                                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(this.getEmailBody())),
                        this.getString(R.string.email_dialog_message)
                )
        );
    }

    protected String getEmailBody() {
        return String.format(EMAIL_FORMAT,
                this.book.getTitle(),
                this.chapter.getChapterNumber(),
                (this.chapter.getIdeogram().length() > 1) ?
                        this.chapter.getIdeogram() :
                        this.book.getTitleIdeograms(),
                this.getPassage(this.chapter),
                this.book.getLongTitle());
    }

    protected String getUnpurchasedPassage(String content) {
        // Example: "<p>A</p><div>&nbsp;</div><p>B</p>" becomes "<p>A</p>" followed by the purchase
        // link; without the marker the whole content is kept and the link is appended.
        int purchaseIndex = content.indexOf("<div>&nbsp;</div>");
        String purchaseablePassage = content.substring(0, purchaseIndex == -1 ? content.length() : purchaseIndex);
        return purchaseablePassage + this.getString(R.string.purchase_link);
    }

    /* OVERRIDE */

    protected String getPassage(Chapter chapter) {
        // Viewability is checked by chapter number, and both branches fetch the text through
        // getContent, so subclass formatting applies to previews too.
        return this.dataManager.getPurchaseManager().isChapterViewable(chapter.getChapterNumber()) ?
                this.getContent(chapter) :
                this.getUnpurchasedPassage(this.getContent(chapter));
    }

    protected String getContent(Chapter chapter) {
        return chapter.getContent();
    }

    protected String getIdeogram() {
        // Reads the current chapter field rather than a passed chapter, so loadChapter must have
        // set it first.
        return this.chapter.getIdeogram();
    }

    /* HELPERS */

    private Bundle getRandomChapterBundle() {
        Bundle args = new Bundle();
        args.putInt(this.getString(R.string.chapter_number), this.book.getRandomChapter());
        return args;
    }

}
