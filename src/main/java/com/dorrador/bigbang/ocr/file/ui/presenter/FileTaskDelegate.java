/*
 * Multi-purpose helper whose generic fields hold different objects depending on the constructor,
 * while mode selects the matching behavior. Built by the first constructor, it is a
 * FileGenerateListener that writes each generated file into a shared ZipOutputStream. It counts
 * files in an AtomicInteger and reports progress to the file list view. Once the count reaches the
 * list size, it closes the streams, renames prefix plus suffix to a .zip name, emits that name and
 * completes the emitter. The database constructor sets mode 2 and prepares statements, one of
 * which executeUpdate runs in a transaction. The activity constructor sets mode 3 and builds the
 * privacy-policy dialog with clickable links.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dialog4.BackPressListener;
import app.dialog4.DialogLinkSpan;
import app.dialog4.ExitConfirmDialog;
import app.file.dao.FileSqlStatement;
import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.scanutil.ScanUtils;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.net.NetworkRepository;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;
import com.dorrador.bigbang.ocr.file.utils.FileGenerateListener;
import com.dorrador.bigbang.ocr.main.ModuleApplication;

import app.fileview.FileListView;
import app.util.NavBarManager;
import app.common2.CommonUtils2;
import app.log2.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

/**
 * file任务代理
 */
public final class FileTaskDelegate implements FileGenerateListener {

    /**
     * Fixed at 2 or 3 by the database and activity constructors. The zip constructor takes it from
     * its argument: 0 means the presenter is reached through a NetworkRepository, and any other
     * value means through a NavBarManager.
     */
    public final int mode;
    // 各字段的含义取决于所用的构造方法
    public final Object receiver;
    /**
     * Zip use: the object leading to the OfficeFilePresenter. Mode 2: statement 25. Mode 3: the
     * inflated dialog layout.
     */
    public final Object source;
    /**
     * Zip use: text appended to prefix to name the file that is renamed. Mode 2: statement 23, run
     * by executeUpdate. Mode 3: the agree button.
     */
    public final Object suffix;
    /**
     * Zip use: the ZipOutputStream, which may be null and then is neither written nor closed. Mode
     * 2: the database. Mode 3: the dialog.
     */
    public final Object target;
    /**
     * Zip use: the start of the path that is renamed on completion. Mode 2: statement 22.
     */
    public Object prefix;
    /**
     * Zip use: the number of files handled so far, raised once per onFileGenerated. Mode 2: the
     * insert adapter.
     */
    public Object counter;
    /**
     * Zip use: the list whose size is the number of files expected. Mode 2: a delete/update
     * adapter.
     */
    public Object items;
    /**
     * Zip use: the checked stream, closed after the zip stream on completion. Mode 2: statement
     * 21.
     */
    public Object output;

    /**
     * Counter and list are shared across every onFileGenerated call, and completion fires once the
     * counter reaches the list size.
     */
    public FileTaskDelegate(ObservableOnSubscribe subscribe,
                     ZipOutputStream stream, AtomicInteger counter,
                     ArrayList fileList, CheckedOutputStream pdfStream,
                     String zipBaseName, String primaryButton, ObservableEmitter emitter, int mode) {
        this.mode = mode;
        this.source = subscribe;
        this.target = stream;
        this.counter = counter;
        this.items = fileList;
        this.output = pdfStream;
        this.prefix = zipBaseName;
        this.suffix = primaryButton;
        this.receiver = emitter;
    }

    /**
     * Prepares the database's insert and delete/update adapters and SQL statements with codes 21
     * to 25. Of these, executeUpdate runs the one held in suffix.
     */
    public FileTaskDelegate(FilesDatabase_Impl database) {
        this.mode = 2;
        this.target = database;
        this.counter = new MultiEntityInsertAdapter(database, 4);
        this.items = new MultiEntityDeleteUpdateAdapter(database, 8);
        new MultiEntityDeleteUpdateAdapter(database, 9);
        new MultiEntityDeleteUpdateAdapter(database, 10);
        this.output = new FileSqlStatement(database, 21);
        this.prefix = new FileSqlStatement(database, 22);
        this.suffix = new FileSqlStatement(database, 23);
        this.receiver = new FileSqlStatement(database, 24);
        this.source = new FileSqlStatement(database, 25);
    }

    /**
     * Builds the privacy dialog before anything else is shown; mode 3 takes no other path through
     * this class.
     */
    public FileTaskDelegate(MainActivity activity) {
        this.mode = 3;

        // 隐私弹窗
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity, R.style.dialog_style);
        // Touching outside does not close the dialog, and key presses go to a BackPressListener
        // tied to it.
        BackPressListener listener = new BackPressListener(dialog);
        dialog.activity = activity;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(listener);

        this.target = dialog;
        // Inflated with no parent and then set as the dialog's content, so its buttons and text
        // are looked up in this view.
        this.source = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy_tips, null);
        ((Dialog) this.target).setContentView(((View) this.source));
        Button agreeView = ((View) this.source).findViewById(R.id.agree_btn);
        this.suffix = agreeView;
        this.receiver = ((View) this.source).findViewById(R.id.disagree_btn);
        TextView contentView = ((View) this.source).findViewById(R.id.content_tip_tv);
        SpannableStringBuilder styledContent = new SpannableStringBuilder();
        String content = ModuleApplication.getApplication().getString(R.string.dialog_privacy_policy_content);
        // When AI drawing is hidden, its entry is removed from the text in the current language
        // before any span is placed. This means the offsets below are measured on the trimmed
        // text.
        if (AppUtils2.hideAiDrawing()) {
            if (AppUtils2.isChineseLanguage()) {
                content = content.replace("AI绘画、", "");
            } else {
                content = content.replace("AI Drawing, ", "");
            }
        }
        styledContent.append(content);
        String agreementText = ModuleApplication.getApplication().getString(R.string.person_user_service_agreement_1);
        // The localized agreement text must occur in content. The span starts at its first
        // occurrence and spans its length: for a text found at 10 with length 4, the span covers
        // 10 to 14.
        int startIndex = content.indexOf(agreementText);
        // Link index 0 marks the agreement and 1 marks the privacy policy; both spans call back
        // into this object.
        DialogLinkSpan agreementSpan = new DialogLinkSpan(this, 0);
        styledContent.setSpan(agreementSpan, startIndex, startIndex + agreementText.length(), 0);
        String privacyText = ModuleApplication.getApplication().getString(R.string.privacy_policy_1);
        int privacyIndex = content.indexOf(privacyText);
        DialogLinkSpan privacySpan = new DialogLinkSpan(this, 1);
        styledContent.setSpan(privacySpan, privacyIndex, privacyIndex + privacyText.length(), 0);
        // Without LinkMovementMethod the TextView would not deliver taps to the link spans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(styledContent, TextView.BufferType.SPANNABLE);
        // A highlight color of 0 is fully transparent, so tapping a link leaves no colored
        // background.
        contentView.setHighlightColor(0);
    }

    /**
     * 生成PDF 失败
     *
     * @param msg 信息
     */
    @Override
    public void onGenerateFailed(String msg) {
        // Both branches show the same toast and hide the loading indicator. They differ only in
        // how the OfficeFilePresenter is reached from source.
        switch (this.mode) {
            // Any mode other than 0 reaches the presenter through NavBarManager.owner.
            default:
                ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, msg));
                // 关闭进度条
                BaseMvpFragment view = (BaseMvpFragment) ((OfficeFilePresenter) ((NavBarManager) this.source).owner).data;
                // A null view means the screen is gone, so only the toast is shown.
                if (view != null) {
                    ((FileListView) view).hideInputLoading();
                }
                break;
            // Mode 0 reaches the presenter through NetworkRepository.context.
            case 0:
                ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, msg));
                // 关闭进度条
                BaseMvpFragment presenter = (BaseMvpFragment) ((OfficeFilePresenter) ((NetworkRepository) source).context).data;
                if (presenter != null) {
                    ((FileListView) presenter).hideInputLoading();
                }
                break;
        }
    }

    /**
     * Progress callbacks are ignored in every mode; progress is shown from onFileGenerated
     * instead.
     */
    @Override
    public void onProgress(int loadingProgress, int scanFileSum) {
        switch (this.mode) {
            default:
                break;
        }
    }

    /**
     * Runs once per generated file. Each call adds the file to the zip, raises the counter and
     * reports progress, and the call that brings the counter to the list size also finishes the
     * archive.
     */
    @Override
    public void onFileGenerated(String path) {
        switch (this.mode) {
            default:
                String newPath;
                // The base path for the zip entry is the parent folder when path names an existing
                // file with a separator, so /a/b/c.pdf gives /a/b. Otherwise path itself is used.
                if (new File(path).isFile() && path.lastIndexOf(File.separator) != -1) {
                    newPath = path.substring(0, path.lastIndexOf(File.separator));
                } else {
                    newPath = path;
                }
                // A failure while adding one file is only printed; the counter still advances, so
                // completion is still reached.
                try {
                    if (target != null) {
                        CommonUtils2.addFileToZip(newPath, new File(path), (ZipOutputStream) target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((AtomicInteger) counter).addAndGet(1);

                // Progress is shown as done out of total, for example 2 of 3, and only while the
                // view is attached.
                BaseMvpFragment view = (BaseMvpFragment) ((OfficeFilePresenter) ((NavBarManager) source).owner).data;
                ArrayList files = (ArrayList) items;
                if (view != null) {
                    ((FileListView) view).updateInputLoadProgress(((AtomicInteger)
                            counter).get(), files.size());
                }
                ((AtomicInteger) counter).get();
                files.size();
                String tag = Logger.TAG;

                // With 3 files and the counter starting at 0, the third call passes this check.
                if (((AtomicInteger) counter).get() >= files.size()) {
                    if (target != null) {
                        // The zip stream is closed before the checked stream beneath it. If
                        // closing fails, the checked stream is closed on its own and the failure
                        // is reported, then break skips renaming and emitting. In that case the
                        // emitter gets neither onNext nor onComplete.
                        try {
                            ((ZipOutputStream) target).close();
                            ((CheckedOutputStream) output).close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                ((CheckedOutputStream) output).close();
                            } catch (IOException ignored) {
                            }
                            onGenerateFailed(e.getMessage());
                            break;
                        }
                    }
                    // The file written under prefix plus suffix is renamed to the .zip name built
                    // by ScanUtils.concat, and that name is what the emitter receives.
                    String zipNamePath = (String) prefix + (String) suffix;
                    String zipName = ScanUtils.concat(zipNamePath, ".zip");
                    new File(zipNamePath).renameTo(new File(zipName));
                    ((ObservableEmitter) receiver).onNext(zipName);
                    ((ObservableEmitter) receiver).onComplete();
                }
                break;
            // Same steps as the default branch, but the presenter is reached through
            // NetworkRepository.context.
            case 0:
                String newPath2;
                if (new File(path).isFile() && path.lastIndexOf(File.separator) != -1) {
                    newPath2 = path.substring(0, path.lastIndexOf(File.separator));
                } else {
                    newPath2 = path;
                }
                try {
                    if (target != null) {
                        CommonUtils2.addFileToZip(newPath2, new File(path), (ZipOutputStream) target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((AtomicInteger) counter).addAndGet(1);

                // The view is read anew on every call, so detaching mid-way only stops progress
                // updates; the archive is still finished.
                BaseMvpFragment presenter = (BaseMvpFragment) ((OfficeFilePresenter) ((NetworkRepository) source).context).data;
                ArrayList fileList = (ArrayList) items;
                if (presenter != null) {
                    ((FileListView) presenter).updateInputLoadProgress(((AtomicInteger) counter).get(),
                            fileList.size());
                }
                if (((AtomicInteger) counter).get() >= fileList.size()) {
                    if (target != null) {
                        try {
                            ((ZipOutputStream) target).close();
                            ((CheckedOutputStream) output).close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                ((CheckedOutputStream) output).close();
                            } catch (IOException ignored) {
                            }
                            onGenerateFailed(e.getMessage());
                            break;
                        }
                    }
                    String pdfPath = (String) prefix + (String) suffix;
                    String pdf = ScanUtils.concat(pdfPath, ".zip");
                    new File(pdfPath).renameTo(new File(pdf));
                    ((ObservableEmitter) receiver).onNext(pdf);
                    ((ObservableEmitter) receiver).onComplete();
                }
                break;
        }
    }

    /**
     * Start callbacks are ignored in every mode.
     */
    @Override
    public void onStart() {
        switch (this.mode) {
            default:
                break;
        }
    }

    /**
     * Valid only on an instance built by the database constructor, since target and suffix are
     * cast to the database and its statement.
     */
    public void executeUpdate(String str) {
        switch (this.mode) {
            default:
                FilesDatabase_Impl manager = (FilesDatabase_Impl) this.target;
                // Room's check that the calling thread is not inside a suspending transaction.
                manager.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = (FileSqlStatement) this.suffix;
                SupportSQLiteStatement sql = statement.acquire();
                // A null argument is bound as SQL NULL rather than passed to bindString.
                if (str == null) {
                    sql.bindNull(1);
                } else {
                    sql.bindString(1, str);
                }
                try {
                    // Success is marked only after the update runs, so an exception makes
                    // endTransaction roll back.
                    manager.beginTransaction();
                    try {
                        sql.executeUpdateDelete();
                        manager.setTransactionSuccessful();
                    } finally {
                        manager.endTransaction();
                    }
                } finally {
                    // The statement is released even when the update or transaction fails, so the
                    // shared statement can be acquired again.
                    statement.release(sql);
                }
                break;
        }
    }
}
