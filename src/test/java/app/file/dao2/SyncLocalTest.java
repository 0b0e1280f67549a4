package app.file.dao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.file.store.ScanFileStore;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import app.util2.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in (MainActivity.syncLocal) hands the visitor's folders to the user: the store the router hands out moves
 * each unsynced folder to the user's uid and queues an "add" operation for its upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncLocalTest {

    @Test
    public void syncLocalMovesVisitorFoldersToTheUserAndQueuesTheirUpload() throws Exception {
        ScanFileStore store = ServiceManager.get(ScanFileStore.class);
        assertEquals(FileSyncManagerImpl.class, store.getClass());
        assertSame(store, ScanFileUtils.getStore());
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Receipts");
        folder.setType("normal");
        folder.setUid("");
        folder.setParentFileId("");
        BusinessFileManager.folderManager().insertFolder(folder);

        store.syncLocal(isSuccess -> { }, "u1");
        assertTrue(store.isInSync());

        List<OperationFlow> flows = BusinessFileManager.operationFlowManager().queryByUid("u1");
        for (int i = 0; i < 200 && (flows.isEmpty() || BusinessFileManager.folderManager().queryFoldersById("f1") != null); i++) {
            Thread.sleep(50);
            flows = BusinessFileManager.operationFlowManager().queryByUid("u1");
        }
        assertNull("the folder still belongs to the visitor", BusinessFileManager.folderManager().queryFoldersById("f1"));
        assertEquals(1, flows.size());
        assertEquals("add", flows.get(0).getOpType());
        assertEquals("f1", flows.get(0).getFid());

        // A folder whose move to the user fails makes the pass fail, even after an already synced folder.
        FileSyncManagerImpl manager = (FileSyncManagerImpl) store;
        Folder synced = new Folder();
        synced.setId("s1");
        synced.setType("doc_scan");
        synced.setUid("u1");
        Folder stuck = new Folder();
        stuck.setId("f2");
        stuck.setType("doc_scan");
        stuck.setUid("");
        stuck.setCreateTime(4242L);
        // A plain file where the folder's directory should be, so its move to the user fails.
        File blocker = new File(AppUtils.fileContentsManager().getRootDir("") + "/4242");
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());

        List<Boolean> results = Observable.create(new FolderSyncSubscriber(Arrays.asList(synced, stuck), manager, "u1"))
                .toList().blockingGet();
        assertEquals(Arrays.asList(Boolean.FALSE), results);

        // Likewise a later page whose A4 image cannot take its name, as the name is taken.
        ScanFile page = new ScanFile();
        page.setFileId("p1");
        ScanFile taken = new ScanFile();
        taken.setFileId("p2");
        taken.setFileName("taken.jpg");
        taken.setCreateTime(4343L);
        taken.setA4ImgPath("a4.jpg");
        File a4Dir = new File(AppUtils.fileContentsManager().getRootDir() + "/4343/a4Path");
        assertTrue(a4Dir.mkdirs());
        assertTrue(new File(a4Dir, "a4.jpg").createNewFile());
        assertTrue(new File(a4Dir, "taken.jpg").createNewFile());
        results = Observable.create(new ScanFileSyncSubscriber(Arrays.asList(page, taken), manager, "u1"))
                .toList().blockingGet();
        assertEquals(Arrays.asList(Boolean.FALSE), results);
    }
}
