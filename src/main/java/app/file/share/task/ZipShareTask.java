/*
 * Packs the scan files of the chosen documents into one zip archive in the share directory and
 * passes its path to the host for sharing. The indexes select entries of the host's folder list.
 * Each kept document's files go into a zip folder named after that document. The archive is
 * written under the host's file name and then renamed to add ".zip". shareFileToTarget2 is called
 * with the ZIP type in every case, with a null path when no indexes were given.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.bean.ShareType;

import app.common.FileUtils;
import app.util2.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipShareTask implements Runnable {

    public final ShareHandler host;

    public final ShareBean shareBean;

    public final List folders;

    @Override
    public final void run() {
        String str;
        ShareHandler host = this.host;
        ShareBean shareBean = this.shareBean;
        List folders = this.folders;
        ShareType shareType = ShareType.ZIP;
        // A null or empty index list skips all file work; the host still gets the final call, with
        // a null path.
        if (folders == null || folders.size() < 1) {
            str = null;
        } else {
            HashMap hashMap = new HashMap();
            Iterator it = folders.iterator();
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                // An index outside the host's folder list, or one whose folder has no scan file
                // list, is skipped. The list is copied so that later changes to the folder's own
                // list do not change what is zipped.
                if (app.util2.AppUtils.isIndexValid(intValue, host.getFolderFiles()) && host.getFolderFiles().get(intValue).getScanFileList() != null) {
                    ArrayList arrayList = new ArrayList(host.getFolderFiles().get(intValue).getScanFileList());
                    // The map is keyed by folder name, so two chosen folders with the same name
                    // keep only the files of the later one. Folder order in the archive follows
                    // the HashMap, not the index order.
                    hashMap.put(host.getFolderFiles().get(intValue).getName(), arrayList);
                }
            }
            String shareDirectory = app.util2.AppUtils.getServiceProvider().getShareDirectory();
            FileUtils.createDirectory(shareDirectory);
            // Spaces and colons become underscores, e.g. "Scan 10:30" gives "Scan_10_30".
            String replaceAll = host.getFileName().replaceAll(" ", "_").replaceAll(":", "_");
            File file = new File(AppUtils.concatTwo(shareDirectory, replaceAll));
            // An existing file at that path is deleted first, so the archive is not mixed with
            // older content.
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
            File file2 = new File(shareDirectory);
            if (!file2.exists() || !file2.isDirectory()) {
                AppUtils.logIfEnabled("make dir ", file2.mkdirs(), true, "ShareHandler");
            }
            ZipOutputStream zipOutputStream = null;
            CheckedOutputStream checkedOutputStream = null;
            try {
                String str2 = shareDirectory + File.separator + replaceAll;
                File file3 = new File(str2);
                checkedOutputStream = new CheckedOutputStream(new FileOutputStream(file3), new CRC32());
                // The zip writer is layered over a CRC32 checking stream, which is layered over
                // the output file.
                zipOutputStream = new ZipOutputStream(checkedOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // One zip folder per document, named after the document.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                for (ScanFile scanFile : (List<ScanFile>) entry.getValue()) {
                    try {
                        String sharePath = ShareHandler.getSharePath(scanFile);
                        File file4 = new File(sharePath);
                        String fileName = scanFile.getFileName();
                        // Stored ".vsc" names get a ".jpg" name inside the archive, e.g.
                        // "page1.vsc" becomes "page1.jpg". The bytes are copied unchanged from the
                        // share path.
                        if (fileName.endsWith(".vsc")) {
                            fileName = fileName.replace(".vsc", ".jpg");
                        }
                        // The entry path is the folder name with dashes, spaces and colons turned
                        // into underscores, then a slash and the file name. For example, folder
                        // "My-Doc 1" with "p.jpg" gives "My_Doc_1/p.jpg".
                        String str3 = ((String) entry.getKey()).replaceAll("-", "_").replaceAll(" ", "_").replaceAll(":", "_") + "/" + fileName;
                        byte[] bArr = new byte[1024];
                        zipOutputStream.putNextEntry(new ZipEntry(str3));
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file4));
                        // The file is copied in 1024-byte chunks until read returns -1 at end of
                        // file.
                        while (true) {
                            int read = bufferedInputStream.read(bArr, 0, 1024);
                            if (read == -1) {
                                break;
                            }
                            zipOutputStream.write(bArr, 0, read);
                        }
                        bufferedInputStream.close();
                        zipOutputStream.closeEntry();
                    } catch (Exception e2) {
                        // A failing file is only printed and the loop goes on to the next one, so
                        // the archive can hold fewer files than were chosen.
                        e2.printStackTrace();
                    }
                }
            }
            if (zipOutputStream != null) {
                try {
                    // Closing the zip stream writes its central directory, without which the
                    // archive cannot be read.
                    zipOutputStream.close();
                    checkedOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            String concatTwo = AppUtils.concatTwo(shareDirectory, replaceAll);
            String concatTwo2 = AppUtils.concatTwo(concatTwo, ".zip");
            // The result of renameTo is only logged; the .zip path is passed on whether or not the
            // rename succeeded.
            AppUtils.logIfEnabled(" rename file ", new File(concatTwo).renameTo(new File(concatTwo2)), true, "ShareHandler");
            str = concatTwo2;
        }
        // Runs on the thread executing this task; str is null only when no indexes were given.
        host.shareFileToTarget2(shareType, shareBean, str);
    }

    public ZipShareTask(ShareHandler host, ShareBean shareBean, List folders) {
        this.host = host;
        this.shareBean = shareBean;
        this.folders = folders;
    }
}
