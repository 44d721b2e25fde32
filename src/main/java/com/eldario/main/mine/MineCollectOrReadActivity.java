/*
 * Hosts two list fragments in one container and switches between them with show and hide, so each
 * keeps its state while it is hidden. tabCode records the visible tab and editMode the shared edit
 * state, and every edit, delete and select action goes to the fragment for tabCode. Edit mode is
 * left before a tab switch and when a ClearCollectReadEvent arrives, so the edit bar never stays
 * open over a fragment that is not editing. The activity registers with EventBus at the end of
 * onCreate and unregisters in onDestroy.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.event.ClearCollectReadEvent;
import com.eldario.main.R;
import com.eldario.main.mine.fragment.MineCollectFragment;
import com.eldario.main.mine.fragment.MineReadHistoryFragment;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One's collections (tab 0) and read history (tab 1), opened on the tab given by the extra
 * tabCode. "编辑" puts the shown list in edit mode, where checked items or all of them are deleted.
 */
public class MineCollectOrReadActivity extends BaseActivity implements View.OnClickListener {

    private TextView collectTab;
    private TextView readTab;
    private TextView editText;
    private View editBar;
    private MineCollectFragment collectFragment;
    private MineReadHistoryFragment readHistoryFragment;
    private int tabCode = 0;
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect_or_read);
        collectTab = (TextView) findViewById(R.id.txt_collect_or_read_collect);
        readTab = (TextView) findViewById(R.id.txt_collect_or_read_history);
        editText = (TextView) findViewById(R.id.txt_collect_or_read_edit);
        editBar = findViewById(R.id.v_collect_or_read_edit_bar);
        collectTab.setOnClickListener(this);
        readTab.setOnClickListener(this);
        editText.setOnClickListener(this);
        findViewById(R.id.img_collect_or_read_back).setOnClickListener(this);
        findViewById(R.id.txt_collect_or_read_delete_all).setOnClickListener(this);
        findViewById(R.id.txt_collect_or_read_delete).setOnClickListener(this);

        collectFragment = new MineCollectFragment();
        readHistoryFragment = new MineReadHistoryFragment();
        // selectTab's show and hide act on these fragments, so this add transaction has to be
        // built and committed before it runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.v_collect_or_read_container, collectFragment)
                .add(R.id.v_collect_or_read_container, readHistoryFragment)
                .commit();
        // A tabCode of 0 shows collections and any other value shows the read history, but only 0
        // and 1 mark a tab header as selected.
        selectTab(getIntent().getIntExtra("tabCode", 0));
        EventBus.getDefault().register(this);
    }

    private void selectTab(int tab) {
        // Edit mode is turned off on the old tab before tabCode changes, because toggleEditMode
        // acts on the fragment for the current tabCode. Changing tabCode first would toggle the
        // wrong fragment.
        if (editMode) {
            toggleEditMode();
        }
        tabCode = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shown = tab == 0 ? collectFragment : readHistoryFragment;
        Fragment hidden = tab == 0 ? readHistoryFragment : collectFragment;
        transaction.show(shown).hide(hidden).commit();
        collectTab.setSelected(tab == 0);
        readTab.setSelected(tab == 1);
    }

    private void toggleEditMode() {
        // The activity's flag and the current fragment's mode flip together, and the label and
        // edit bar follow the new flag, so all of them stay in step.
        editMode = !editMode;
        if (tabCode == 0) {
            collectFragment.toggleEditMode();
        } else {
            readHistoryFragment.toggleEditMode();
        }
        editText.setText(editMode ? "完成" : "编辑");
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_collect_or_read_back:
                finish();
                break;
            case R.id.txt_collect_or_read_collect:
                selectTab(0);
                break;
            case R.id.txt_collect_or_read_history:
                selectTab(1);
                break;
            case R.id.txt_collect_or_read_edit:
                // Entering edit mode needs items on the shown tab, while leaving it is always
                // allowed. The done label therefore still works after the list has been emptied.
                boolean hasItems = tabCode == 0 ? collectFragment.hasCollects() : readHistoryFragment.hasHistory();
                if (editMode || hasItems) {
                    toggleEditMode();
                } else {
                    ToastUtils.show("暂无可编辑的内容~");
                }
                break;
            case R.id.txt_collect_or_read_delete_all:
                // The two tabs send this button to different fragment methods: selectAll for
                // collections and deleteAll for history.
                if (tabCode == 0) {
                    collectFragment.selectAll();
                } else {
                    readHistoryFragment.deleteAll();
                }
                break;
            case R.id.txt_collect_or_read_delete:
                if (tabCode == 0) {
                    collectFragment.deleteSelected();
                } else {
                    readHistoryFragment.deleteChecked();
                }
                break;
        }
    }

    /**
     * The shown list was emptied: there is nothing left to edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListCleared(ClearCollectReadEvent event) {
        // Toggling only while editMode is set keeps the flag and the fragment in step, and an
        // event that arrives when not editing does nothing.
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the register call in onCreate. Without it, the bus would keep this finished
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
