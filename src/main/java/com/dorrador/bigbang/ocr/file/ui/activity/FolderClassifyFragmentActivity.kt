package com.dorrador.bigbang.ocr.file.ui.activity

import android.os.Bundle
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(path = "file_detail_list_activity", desc = "文档列表")
class FolderClassifyFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        ActivityStackManager.getInstance().push(this)
        setContentView(R.layout.activity_folderclassifyfragment)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The "folder" extra may be missing, in which case the fragment receives null.
        val scanFolderFile = intent.getSerializableExtra("folder") as ScanFolderFile?
        val classifyFragment = FolderClassifyFragment(false, scanFolderFile)
        // The fragment is tagged with its simple class name so it can be found by tag later.
        // replace drops a fragment restored after recreation, which lost its constructor values.
        transaction.replace(R.id.root_layout, classifyFragment, FolderClassifyFragment::class.java.simpleName)
        transaction.commit()
    }

}
