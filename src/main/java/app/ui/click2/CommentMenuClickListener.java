/*
 * Opens the per-comment popup menu of the topic detail screen when a comment's menu button is
 * clicked. The adapter's item listener is cast to TopicCommentAdapterListener, and its activity
 * supplies the shared popup, the admin and owner checks, the comment list and the current user.
 * Every click reconfigures both popup rows. The second row bans the comment's author and is shown
 * only to admins. The first row deletes the comment and is shown when isOwner() or isAdmin() is
 * true, or when the comment's cuid matches the current user's uid. The popup's height is then
 * estimated from the visible rows and compared with the screen bottom to place it.
 */
package app.ui.click2;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.CommentListAdapter;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.cynodex.callback.BanCommentClickListener;
import app.cynodex.callback.TopicCommentAdapterListener;
import app.cynodex.callback.TopicDeleteCommentListener;
import app.ui.listener.ItemMenuPopupWindow;
import app.common.DisplayUtils;
import app.common.FileUtils;

import kotlin.jvm.internal.Intrinsics;

import me.hgj.jetpackmvvm.ext.util.CommonExtKt;

public class CommentMenuClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final int position;

    public CommentMenuClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        // Nothing happens if the adapter has no item listener or the activity has no popup. The
        // cast below throws if the listener is a different CommentItemAction type.
        CommentListAdapter.CommentItemAction itemListener = adapter.itemListener;
        if (itemListener != null) {
            int position = this.position;
            TopicDetailActivity activity = ((TopicCommentAdapterListener) itemListener).activity;
            int zeroValue = TopicDetailActivity.ZERO_VALUE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ItemMenuPopupWindow popup = activity.topicHelper;
            if (popup != null) {
                // Stays {0, 0} when view is null, so the placement test then depends only on the
                // popup height.
                int[] location = new int[2];
                if (view != null) {
                    view.getLocationOnScreen(location);
                }

                boolean isAdmin = activity.isAdmin();
                // Height in dp of the rows counted so far, starting with one 44 dp row for the
                // delete item. The branches below add a row for admins or reset the count to 0
                // when the delete row is hidden.
                int menuOffset = 44;

                //常量
                final int TOP_TEXT_HEIGHT = 36;
                final int ITEM_HEIGHT = 44;

                if (isAdmin) {
                    //管理员可以设置该用户禁言
                    if (popup != null) {
                        // The first row is hidden here but shown again below, because an admin
                        // also passes the owner-or-admin test.
                        popup.firstItem.setVisibility(View.GONE);
                    }
                    if (popup != null) {
                        popup.secondItem.setVisibility(View.VISIBLE);
                    }
                    if (popup != null) {
                        popup.secondText.setText(FileUtils.getString(R.string.topic_detail_user_prohibit));
                    }
                    if (popup != null) {
                        BanCommentClickListener listener
                                = new BanCommentClickListener(activity, position);
                        // Listeners are replaced on every opening, so the shared popup always acts
                        // on the position of the comment clicked last.
                        popup.secondItem.setOnClickListener(listener);
                    }

                    //菜单有上下两个option
                    menuOffset += ITEM_HEIGHT;
                } else {
                    //其他情况只显示顶部删除按钮，但是未必可以删除
                    if (popup != null) {
                        popup.secondItem.setVisibility(View.GONE);
                    }
                }

                if (activity.isOwner() || activity.isAdmin()) {
                    if (popup != null) {
                        popup.firstItem.setVisibility(View.VISIBLE);
                    }
                    if (popup != null) {
                        String deleteText = activity.getString(R.string.
                                topic_detail_delete_comment);
                        popup.firstText.setText(deleteText);
                    }
                    if (popup != null) {
                        TopicDeleteCommentListener listener
                                = new TopicDeleteCommentListener(activity, position);
                        popup.firstItem.setOnClickListener(listener);
                    }
                } else {
                    //判断是否是自己发的评论
                    String cuid = activity.comments.get(position).cuid;
                    Intrinsics.checkNotNullExpressionValue(cuid, "mCommentList[position].cuid");
                    User user = activity.user;
                    // A missing current user compares as null, and TextUtils.equals matches null
                    // only against null. Since cuid is known to be non-null here, a missing user
                    // hides the delete row.
                    if (TextUtils.equals(cuid, user == null ? null : user.getUid())) {
                        if (popup != null) {
                            popup.firstItem.setVisibility(View.VISIBLE);
                        }
                        if (popup != null) {
                            String deleteText = activity.getString(R.string.
                                    topic_detail_delete_comment);
                            popup.firstText.setText(deleteText);
                        }
                        if (popup != null) {
                            TopicDeleteCommentListener listener
                                    = new TopicDeleteCommentListener(activity, position);
                            popup.firstItem.setOnClickListener(listener);
                        }
                    } else {
                        if (popup != null) {
                            popup.firstItem.setVisibility(View.GONE);
                        }
                        //不显示删除选项，不计入高度
                        menuOffset = 0;
                    }
                }

                int screenHeight = DisplayUtils.getRealScreenHeight();
                // Popup height in pixels: the counted rows plus the 36 dp top text. An admin gives
                // 44 + 44 + 36 = 124 dp, an owner or the comment's author 44 + 36 = 80 dp, and
                // anyone else 0 + 36 = 36 dp.
                int dp2px = CommonExtKt.dp2px(activity, menuOffset + TOP_TEXT_HEIGHT);
                if (popup != null) {
                    // The flag is true when the anchor's on-screen top plus the popup height
                    // passes the real screen height. For example, at density 3, 124 dp is 372 px,
                    // and an anchor at y = 2000 gives 2372 > 2340 on a 2340-pixel screen.
                    popup.showAtAnchor(view, dp2px, location[1]
                            + dp2px > screenHeight);
                }
            }
        }
    }
}
