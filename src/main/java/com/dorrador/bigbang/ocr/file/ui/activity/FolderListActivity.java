/*
 * Hosts a single container that first shows FolderListFragment. Two buttons can swap it for
 * FolderFragment and back. Both fragments are built once in onCreate and reused by the button
 * handlers.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderListFragment;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(desc = "文档列表", path = "file_list_activity")
public class FolderListActivity extends BaseActivity {
    public Button listButton;
    public Button folderButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder_list);


        // Both fragments are created once and captured by the click handlers, so switching reuses
        // these instances instead of building new ones; replace removes whichever fragment is
        // currently in the container.
        final Fragment folderListFragment = new FolderListFragment();

        final Fragment folderFragment = new FolderFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.container_layout, folderListFragment);

        // commit runs the transaction asynchronously, so the fragment is attached after onCreate
        // returns.
        transaction.commit();

        listButton = findViewById(R.id.btn1);
        folderButton = findViewById(R.id.btn2);
        // Both buttons are hidden as soon as they are found, so their handlers run only if the
        // buttons are made visible again.
        listButton.setVisibility(View.GONE);
        folderButton.setVisibility(View.GONE);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.replace(R.id.container_layout, folderListFragment);

                transaction.commit();
            }
        });

        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.replace(R.id.container_layout, folderFragment);

                transaction.commit();
            }
        });
    }


}
