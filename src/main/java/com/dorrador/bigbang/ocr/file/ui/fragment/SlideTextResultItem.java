/*
 * Shows one page's recognized text in one of three views picked by recognitionMode: 7 splits the
 * text into sentence chips, 8 into word chips, and any other value shows an editable full-text
 * box. bindData first syncs recognizedText with the ScanFile, either reading it or writing edits
 * back, and then shows the empty notice, the scroller or one of the two RecyclerViews. The chip
 * builders turn the text into SplitTextBean lists and, on their first call only, create a
 * FlexboxAdapter with drag-selection touch handling; later calls just swap the items. initViews
 * must run before bindData because bindData uses the views it finds. hasContent and getCurrentText
 * read the current selection or edit box for the host.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ThemeManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SplitTextBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.FlexboxAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import app.settings.MultiTargetHandler;
import app.download.PolygonPathIterator;
import app.log2.Logger;
import com.dorrador.bigbang.ocr.file.views.DragSelectTouchListener;
import com.dorrador.bigbang.ocr.file.views.DragSelectionProcessor;
import com.dorrador.bigbang.ocr.file.views.ProhibitHorizontalEditText;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlideTextResultItem extends ScanFileItemFragment {

    /**
     * Last text read from or written to the ScanFile; bindData compares the edit box against it to
     * tell whether the user changed the full text.
     */
    public String recognizedText; // 识别结果原始文本
    /**
     * Picks the view: 7 shows sentence chips, 8 shows word chips, and any other value shows the
     * editable full text.
     */
    public int recognitionMode;
    /**
     * Compared with recognitionMode on non-current binds to choose between re-reading the ScanFile
     * and saving the edit box into it.
     */
    public int fullTextMode;
    public ProhibitHorizontalEditText textEditView;
    public ScrollView textScroller;
    public RecyclerView sentenceRecyclerView;
    public RecyclerView wordRecyclerView;
    public FlexboxAdapter sentenceAdapter;
    public FlexboxAdapter wordAdapter;
    public BaseFragment2 parentFragment;
    public TextView popTipsView;
    public boolean isInitialized;
    public View emptyView;
    public TextView noTextNoticeView;
    /**
     * Set only when the activity implements TextResultActions, otherwise left null.
     */
    public TextResultActions resultHost;
    /** The hosting screen as a result host; null when the activity is not one. */
    public TextSlideRecognitionResultFragment.ResultHostCallback resultPageListener;

    public boolean isEditing;
    public boolean isLoading;

    /**
     * Only the no-argument constructor creates this; onResume checks for null before posting.
     */
    public Handler handler;

    public SlideTextResultItem() {
        recognizedText = null;
        isInitialized = true;
        isEditing = false;
        isLoading = false;
        handler = new Handler();
    }

    /**
     * Leaves handler null and isInitialized false, so onResume skips its delayed post for items
     * built this way.
     */
    public SlideTextResultItem(ScanFile scanFile, int position, SlideRecognitionResultPagerAdapter adapter) {
        super(scanFile, position, adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_slide_text_result;
    }

    @Override
    public final void bindData(ScanFile scanFile, boolean isCurrentPage) {
        ScanFile groupScanFile = this.scanFile;
        // On the current page the text is reloaded from the ScanFile; the chip modes also mirror
        // it into the edit box, while full-text mode only writes the box here when the text is
        // empty, because the non-empty case is set further down.
        if (isCurrentPage) {
            recognizedText = groupScanFile.getRecognize();
            if (recognitionMode == 7 || recognitionMode == 8) {
                textEditView.setText(recognizedText);
            } else if (TextUtils.isEmpty(recognizedText)) {
                textEditView.setText(recognizedText);
            }
        } else if (recognitionMode == fullTextMode) {
            if (textEditView.getText().toString().equals(recognizedText)) {
                Logger.log("SlideTextResultItem", "The text content of the full text has not changed");
            } else {
                recognizedText = groupScanFile.getRecognize();
            }
        } else {
            if (textEditView.getText().toString().equals(recognizedText)) {
                Logger.log("SlideTextResultItem", "The text content of the full text has not changed");
            } else {
                groupScanFile.setRecognize(textEditView.getText().toString());
                recognizedText = groupScanFile.getRecognize();
            }
        }
        if (TextUtils.isEmpty(recognizedText)) {
            // A nonzero recognition error code shows the no-algorithm notice instead of the plain
            // no-text notice.
            if (scanFile.getRecErrorCode() != 0) {
                noTextNoticeView.setText(context.getString(R.string.no_rec_algorithm));
            } else {
                noTextNoticeView.setText(context.getString(R.string.no_text_notice));
            }
            emptyView.setVisibility(View.VISIBLE);
            textScroller.setVisibility(View.GONE);
            wordRecyclerView.setVisibility(View.GONE);
            sentenceRecyclerView.setVisibility(View.GONE);
            textEditView.setText(null);
        } else {
            emptyView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(recognizedText)) {
                emptyView.setVisibility(View.VISIBLE);
                sentenceRecyclerView.setVisibility(View.GONE);
                wordRecyclerView.setVisibility(View.GONE);
                textScroller.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                // The keyboard is hidden because the chip lists replace the edit box as the
                // visible input.
                if (recognitionMode == 7) {
                    //按句
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    textScroller.setVisibility(View.GONE);
                    sentenceRecyclerView.setVisibility(View.VISIBLE);
                    wordRecyclerView.setVisibility(View.GONE);
                    setUpSentenceData(recognizedText, groupScanFile.selectSet, sentenceRecyclerView);
                } else if (recognitionMode == 8) {
                    //按词
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    textScroller.setVisibility(View.GONE);
                    sentenceRecyclerView.setVisibility(View.GONE);
                    wordRecyclerView.setVisibility(View.VISIBLE);
                    setUpWordData(recognizedText, groupScanFile.selectSet, wordRecyclerView);
                } else {
                    //全文
                    textEditView.setText(recognizedText);
                    textScroller.setVisibility(View.VISIBLE);
                    sentenceRecyclerView.setVisibility(View.GONE);
                    wordRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    // 按空白和标点把文本拆成句子
    private void setUpSentenceData(String text, TreeSet<Integer> selectSet, RecyclerView recyclerView) {
        ArrayList<SplitTextBean> list = new ArrayList<>();
        list.clear();
        // Splitting and the matcher both use the same trimmed text, so the n-th matcher.find()
        // returns the whitespace run that follows segment n. For "Hi, you.\nOk" the segments are
        // "Hi,", "you." and "Ok", and the separators are " " and "\n".
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(text.trim());
        String[] segments = pattern.split(text.trim());
        if (segments.length > 0) {
            boolean newLine = false;
            for (int i = 0; i < segments.length; i++) {
                // The lookbehind split cuts after each listed punctuation mark and keeps the mark
                // on the piece before it, so "Hi,there." becomes "Hi," and "there.".
                String[] sentences = segments[i].split("(?<=[\u3001\uff0c\u3002\uff1b\uff1f\uff01,.;?!:\uff1a])");
                for (int j = 0; j < sentences.length; j++) {
                    String sentence = sentences[j];
                    SplitTextBean bean = new SplitTextBean(sentence);
                    if (newLine) {
                        bean.setNewLines(true);
                        newLine = false;
                    }
                    // find() is called only for the last piece of a segment because of the
                    // short-circuit, which keeps the matcher in step with the segments. In the
                    // example, "Hi," gets share text "Hi, " and hasSpace, "you." gets "you.\n",
                    // and the following "Ok" is flagged as starting a new line. "Ok" gets no share
                    // text because no separator follows it.
                    if (j == sentences.length - 1 && matcher.find()) {
                        String separator = matcher.group();
                        if (!TextUtils.isEmpty(separator)) {
                            bean.setShareText(sentence + separator);
                            if (separator.endsWith("\n")) {
                                newLine = true;
                            }
                            if (separator.endsWith(" ")) {
                                bean.setHasSpace(true);
                            }
                        }
                    }
                    list.add(bean);
                }
            }
        }
        // The adapter, layout manager and touch listeners are created once per item; rebinding
        // reuses them. The flex settings lay chips out in rows, from the start, centered on the
        // cross axis.
        if (sentenceAdapter == null) {
            sentenceAdapter = new FlexboxAdapter(context);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(0);
            manager.setJustifyContent(0);
            manager.setAlignItems(2);
            recyclerView.setLayoutManager(manager);
            FlexboxAdapter adapter = sentenceAdapter;
            adapter.itemListener = new TextPageChangeListener(this, 2);
            recyclerView.setAdapter(adapter);
            // A zero change duration makes selection toggles redraw at once, without a fade
            // between item states.
            recyclerView.getItemAnimator().setChangeDuration(0L);
            DragSelectionProcessor processor = new DragSelectionProcessor(new SlideTextSelectionHandler(this))
                    .withStartFinishedListener(new SelectionFinishedHandler(this, recyclerView));
            DragSelectTouchListener listener = new DragSelectTouchListener().withSelectListener(processor)
                    .withOnClickEmptyListener(new EmptySpaceClickListener(this));
            processor.withMode(DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo);
            recyclerView.addOnItemTouchListener(listener);
        }
        // Every call replaces all items and clears the selection, so any earlier selection is
        // dropped when the text is rebound.
        FlexboxAdapter adapter = sentenceAdapter;
        ArrayList dataList = adapter.items;
        dataList.clear();
        dataList.addAll(list);
        adapter.selectedPositions.clear();
        adapter.notifyDataSetChanged();
        FlexboxAdapter currentAdapter = sentenceAdapter;
        if (currentAdapter != null && currentAdapter.items.size() > 0) {
            // Queued on the view instead of run now, and only when there are chips to act on.
            recyclerView.post(new FolderDispatchRunnable(recyclerView, 3));
        }
    }

    // 按数字、字母、汉字和标点把文本拆成词
    private void setUpWordData(String text, TreeSet<Integer> selectSet, RecyclerView recyclerView) {
        ArrayList<SplitTextBean> list = new ArrayList<>();
        list.clear();
        // Matches a run of digits, a run of Latin letters, a single CJK ideograph, or a
        // single-character alternative, tried in that order at each position. For "abc123中文" the
        // words are "abc", "123", "中" and "文".
        Pattern wordPattern = Pattern.compile("[0-9]+|[a-zA-Z]+|[\\u4e00-\\u9fa5]|,|\u3001|\uff0c|\u3002|\uff1b|\uff1f|\uff01|,|.|;|!|:|\uff1a|\\?");
        Pattern spacePattern = Pattern.compile("\\s+");
        Matcher spaceMatcher = spacePattern.matcher(text.trim());
        String[] segments = spacePattern.split(text.trim());
        if (segments.length > 0) {
            boolean newLine = false;
            for (int i = 0; i < segments.length; i++) {
                Matcher wordMatcher = wordPattern.matcher(segments[i]);
                while (wordMatcher.find()) {
                    String word = wordMatcher.group(0);
                    SplitTextBean bean = new SplitTextBean(word);
                    if (newLine) {
                        bean.setNewLines(true);
                        newLine = false;
                    }
                    list.add(bean);
                }
                // Each segment consumes one whitespace run, which is added to the share text of
                // the last word built so far. For "hello world", "hello" gets share text "hello "
                // and hasSpace.
                if (spaceMatcher.find()) {
                    String separator = spaceMatcher.group();
                    // If a segment yields no words, the separator still goes to the last word from
                    // an earlier segment, and if there is no word at all it is skipped.
                    if (!TextUtils.isEmpty(separator) && list.size() > 0) {
                        SplitTextBean bean = (SplitTextBean) list.get(list.size() - 1);
                        if (bean != null) {
                            bean.setShareText(bean.getShowString() + separator);
                        }
                        if (separator.endsWith("\n")) {
                            newLine = true;
                        }
                        if (separator.endsWith(" ")) {
                            bean.setHasSpace(true);
                        }
                    }
                }
            }
        }
        if (wordAdapter == null) {
            wordAdapter = new FlexboxAdapter(context);
            // Only the word adapter turns on hasSpaceMode, so the space flag set above is taken
            // into account only for word chips.
            wordAdapter.hasSpaceMode = true;
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(0);
            manager.setJustifyContent(0);
            manager.setAlignItems(2);
            recyclerView.setLayoutManager(manager);
            FlexboxAdapter adapter = wordAdapter;
            adapter.itemListener = new TextPageChangeListener(this, 0);
            recyclerView.setAdapter(adapter);
            recyclerView.getItemAnimator().setChangeDuration(0L);
            DragSelectionProcessor processor = new DragSelectionProcessor(new SlideSelectionHandler(this))
                    .withStartFinishedListener(new SelectionFinishedHandler(this, recyclerView));
            DragSelectTouchListener listener = new DragSelectTouchListener().withSelectListener(processor)
                    .withOnClickEmptyListener(new EmptySpaceClickListener2(this));
            processor.withMode(DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo);
            recyclerView.addOnItemTouchListener(listener);
        }
        FlexboxAdapter adapter = wordAdapter;
        ArrayList dataList = adapter.items;
        dataList.clear();
        dataList.addAll(list);
        adapter.selectedPositions.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public final void initViews(ViewGroup rootView) {
        textEditView = rootView.findViewById(R.id.text_result_edit_text);
        textScroller = rootView.findViewById(R.id.text_scroller);
        sentenceRecyclerView = rootView.findViewById(R.id.split_sentence_recyclerView);
        wordRecyclerView = rootView.findViewById(R.id.split_word_recyclerView);
        popTipsView = rootView.findViewById(R.id.pop_tips);
        // The tip defaults to shown; it is hidden only once "edit_pop_tip_show" is stored as false
        // in MMKV.
        boolean isShow = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("edit_pop_tip_show", true);
        if (isShow) {
            int brand_function = ThemeManager.getInstance().getColor(R.color.Brand_function);
            popTipsView.setTextColor(brand_function);
            Drawable iconDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_tip_light);
            popTipsView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
            popTipsView.setVisibility(View.VISIBLE);
        } else {
            popTipsView.setVisibility(View.GONE);
        }
        // Both host casts are checked first, so a host that does not implement an interface leaves
        // the matching field null instead of throwing.
        if (getActivity() instanceof TextResultActions) {
            resultHost = (TextResultActions) getActivity();
        }
        if (getActivity() instanceof TextSlideRecognitionResultFragment.ResultHostCallback) {
            resultPageListener = (TextSlideRecognitionResultFragment.ResultHostCallback) getActivity();
        }

        emptyView = rootView.findViewById(R.id.empty_view_layout);
        noTextNoticeView = rootView.findViewById(R.id.tv_no_text_notice);

        textEditView.setOnFocusChangeListener(new TextFocusChangeListener(this));
        textEditView.setCustomSelectionActionModeCallback(new ActionModeCallback(this));

        // Registered per activity; onDestroy removes it by the same activity.
        PolygonPathIterator.Companion.addLayoutListener(getActivity(), new TextPageChangeListener(this, 1));
    }

    /**
     * In chip modes this means that at least one chip is selected, and in full-text mode it means
     * the edit box is not empty.
     */
    public final boolean hasContent() {
        if (recognitionMode == 7) {
            if (sentenceRecyclerView.getAdapter() != null) {
                FlexboxAdapter sentenceAdapter = (FlexboxAdapter) sentenceRecyclerView.getAdapter();
                return sentenceAdapter.hasSelection();
            }
            return false;
        } else if (recognitionMode == 8) {
            if (wordRecyclerView.getAdapter() != null) {
                FlexboxAdapter wordAdapter = (FlexboxAdapter) wordRecyclerView.getAdapter();
                return wordAdapter.hasSelection();
            }
            return false;
        } else {
            String text = textEditView.getText().toString();
            return text != null && !text.isEmpty();
        }
    }

    /**
     * Only the chip modes return text here, namely the share text of the selected chips. Full-text
     * mode and a missing adapter both give an empty string.
     */
    public final String getCurrentText() {
        if (recognitionMode == 7) {
            if (sentenceRecyclerView.getAdapter() != null) {
                FlexboxAdapter sentenceAdapter = (FlexboxAdapter) sentenceRecyclerView.getAdapter();
                return sentenceAdapter.getSelectedShareText();
            }
            return "";
        } else if (recognitionMode == 8) {
            if (wordRecyclerView.getAdapter() != null) {
                FlexboxAdapter wordAdapter = (FlexboxAdapter) wordRecyclerView.getAdapter();
                return wordAdapter.getSelectedShareText();
            }
            return "";
        } else {
            return "";
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PolygonPathIterator.Companion.removeLayoutListener(getActivity());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing focus when paused keeps the edit box from holding focus while the page is in
        // the background.
        textEditView.clearFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (handler != null) {
            // Runs 100 ms after resume, and only for items whose handler was created.
            handler.postDelayed(new SlideTextEditRunnable(this, 2), 100);
        }
    }

}
