package app.file.dao2;

import static org.junit.Assert.assertEquals;

import app.file.store.ScanFileStore;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Renaming several folders at once queues a rename flow for each; a folder that only exists locally
 * is skipped without losing the flows of the folders before it.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameFoldersTest {

    @Test
    public void renamingFoldersQueuesARenameForEachFolderBeforeAnOnlyLocalOne() {
        User user = new User();
        user.setUid("u2");
        user.setLoginStatus(1);
        ArrayList<User> users = new ArrayList<>();
        users.add(user);
        BusinessFileManager.UserManager().insert(users);
        Folder renamed = new Folder();
        renamed.setId("f2");
        renamed.setName("Bills");
        renamed.setUid("u2");
        Folder onlyLocal = new Folder();
        onlyLocal.setId("f3");
        onlyLocal.setName("Notes");
        onlyLocal.setUid("u2");
        onlyLocal.setLocalStatus(1);

        ServiceManager.get(ScanFileStore.class).updateFolders(Arrays.asList(renamed, onlyLocal));

        List<OperationFlow> flows = BusinessFileManager.operationFlowManager().queryByUid("u2");
        assertEquals(1, flows.size());
        assertEquals("rename", flows.get(0).getOpType());
        assertEquals("f2", flows.get(0).getFid());
    }
}
