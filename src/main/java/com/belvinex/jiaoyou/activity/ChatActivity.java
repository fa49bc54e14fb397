/*
 * Runs the one-to-one chat screen for a single peer account taken from the launching Intent. It
 * loads stored messages for that session into a paged list and sends text, sticker, image, voice
 * and location messages through MessageSender. EventBus events for new, updated, deleted and read
 * messages keep the list in step. Before a send, canSendMessage checks the pay state that
 * ConversationInfoCallback copies from the server into UserCache, ChatPayManager and ChatConfig,
 * and it opens a coin top-up or member sheet when sending is refused. Camera, album, microphone
 * and location requests go through ChatPermissions and the annotated handlers below.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import androidx.core.graphics.drawable.DrawableCompat;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.dialog.CoinTopupBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.GiftStoreBottomSheetDialog;
import com.belvinex.jiaoyou.dialog.MemberBottomSheetDialog;
import com.belvinex.jiaoyou.im.bean.IMReadData;
import com.belvinex.jiaoyou.im.bean.IMRecallData;
import com.belvinex.jiaoyou.im.bean.Imessage;
import com.belvinex.jiaoyou.model.ChatConversationInfoModel;
import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.model.MapInfoModel;
import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.belvinex.jiaoyou.model.PoiModel;
import com.belvinex.jiaoyou.model.SendGiftModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.net.ChatConversationInfoRequest;
import com.belvinex.jiaoyou.net.IMContactListRequest;
import com.belvinex.jiaoyou.net.SendGiftRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.jiaoyou.ui.widget.AudioPlayAnimView;
import com.belvinex.library.chattoolbar.model.StickerPacksModel;
import com.belvinex.library.chattoolbar.model.StickersModel;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import app.ui.binding.ChatBinding;
import app.chat.LocalMessageDispatcher;
import app.chat.MessageKeys;
import app.chat.MessageSender;
import app.pay.PayManager;
import app.permission.ChatPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.ChatMessageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dao.BlacklistDao;
import db.ContactDao;
import dao.ConversationDao;
import dao.MessageDao;
import db.StickerDao;

import event.AddMessageEvent;
import event.AddStickerPacksEvent;
import event.ChatMessageInitChangeEvent;
import event.ConversationChangeEvent;
import event.ConversationReadStatusEvent;
import event.IMessageDeleteEvent;
import event.MessageEvent;
import event.RemoveStickerPacksEvent;
import event.UpdateChatConversationInfoEvent;
import event.UpdateIMessageEvent;
import event.WechatPayEvent;

import listener.ChatToolBarListener;

import manager.AppHolder;
import manager.ChatPayManager;
import manager.ChatConfig;
import manager.LocationManager;
import manager.ServerTime;
import manager.UserCache;

import util.ImageUtils;
import util.ChatImageEngine;
import util.MessageListUtil;
import storage.StoragePaths;
import util.SpUtil;
import util.ToastUtil;

import toolbar.EditModel;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import picker.PictureSelectorHelper;

import io.reactivex.rxjava3.core.Observer;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

@RuntimePermissions
public class ChatActivity extends BaseActivity {
    /**
     * Number of rows asked for per history page, both on first load and on pull-to-refresh. A page
     * that comes back shorter than this turns pull-to-refresh off in loadMoreHistory.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Request code for ShareLocationActivity. onActivityResult reads the "poi" extra only when
     * this code comes back with RESULT_OK and a non-null Intent.
     */
    public static final int REQUEST_SHARE_LOCATION = 103;

    /**
     * Inflated in onCreate before initFromIntent and setupToolbarListener run. Every view access
     * in this class goes through it, so nothing may touch the views before onCreate has set it.
     */
    public ChatBinding binding;

    /**
     * Created in initAdapter around the messages list. It is the source for positions used by
     * playVoice, stopVoice, showMessageActions and resendMessage.
     */
    public ChatMessageAdapter messageAdapter;
    /**
     * Starts as the cached row from ContactDao and is replaced by the first row of the network
     * reply. It stays null until one of them succeeds, and showGiftStore then falls back to empty
     * strings for name and avatar.
     */
    public IMContactTable contact;
    /**
     * initFromIntent assigns a fresh list, and initAdapter then replaces it with the list handed
     * to ChatMessageAdapter. The EventBus handlers walk this field by index and use that index as
     * the adapter position.
     */
    public List<IMessageTable> messages;

    /**
     * Singleton taken in initFromIntent. setupToolbarListener routes its errors to onRecordError
     * only if it is non-null at that point.
     */
    public AudioRecorder recorder;
    /**
     * Singleton player shared by playVoice and stopVoice. onPause also stops it, so leaving the
     * screen ends playback.
     */
    public RxAudioPlayer voicePlayer;

    /**
     * Key built by MessageKeys.buildKey from toAccount. Incoming events are matched against a
     * conversation's session_id with this value, and it is published to LocalMessageDispatcher
     * while the screen is resumed.
     */
    public String sessionId;
    /**
     * File of the recording in progress. startVoiceRecording sets it, and finishVoiceRecording
     * either sends or deletes it and then clears the field to null.
     */
    public File audioFile;
    /**
     * Read from the "to_account" extra, with -1 when the extra is missing. Only values above 0
     * pass initFromIntent. The value 10000 gets no toolbar, no gift store, no long-press menu, no
     * avatar navigation and no options menu.
     */
    public int toAccount;
    /**
     * Stored conversation row for sessionId, looked up by loadLocalMessages. When it is null,
     * history paging is turned off and loadMoreHistory does nothing.
     */
    public ConversationTable conversation;
    /**
     * Message to open the list at, looked up from the "to_top_imessage_id" extra (default 0).
     * loadLocalMessages uses it once and sets it back to null, so a later reload shows the newest
     * page instead.
     */
    public IMessageTable topMessage;
    /**
     * Last reply from ConversationInfoCallback, which can be null before the first reply or after
     * a failed one. getToUid and canSendMessage both read it and fall back when it is null.
     */
    public ChatConversationInfoModel conversationInfo;

    // 软键盘高度
    public int keyboardHeight = 0;
    // 当前播放语音的位置
    public int playingPosition = -1;
    // 为 true 时 onPause 会把工具条恢复为默认状态
    public boolean keepEditModeOnPause = true;
    // 当前会话信息加载重试次数
    // 最多重试3次
    public int conversationInfoRetries = 0;

    /**
     * One listener shared by every coin top-up sheet this screen opens: after a failed gift, from
     * the gift store's recharge button, and from canSendMessage. It keeps the spacer view and
     * scroll position in step with the sheet.
     */
    public CoinTopupBottomSheetDialog.CoinTopupListener coinTopupListener = new CoinTopupBottomSheetDialog.CoinTopupListener() {

        private void scrollToBottom() {
            binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }

        @Override
        public void onDismiss(Dialog dialog) {
            binding.heightView.setVisibility(View.GONE);
        }

        @Override
        public void onCoinSelected(Dialog dialog, CoinPriceModel price) {
            // The sheet is dismissed before payment starts. PayManager receives 1 here, while the
            // member sheet passes 0.
            dialog.dismiss();
            // 唤起支付
            PayManager.getInstance().pay(ChatActivity.this, price.payInfo, 1);
        }

        @Override
        public void onShow(Dialog dialog) {
            // 延迟滚动到底部
            new Handler().postDelayed(this::scrollToBottom, 300);
        }

        @Override
        public void onHeightMeasured(Dialog dialog, int height1) {
            // heightView takes the sheet's measured height and becomes visible, and onDismiss
            // hides it again. The member and gift sheets repeat these same steps.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.heightView.getLayoutParams();
            layoutParams.height = height1;
            binding.heightView.setLayoutParams(layoutParams);
            binding.heightView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Each flag is set to true just before its permission request and to false by the matching
     * rationale handler once it proceeds. The never-ask-again handlers show their settings dialog
     * only while the flag is still true, so the settings dialog is skipped after a rationale in
     * the same request.
     */
    public boolean recordTipEnabled = true;
    public boolean locationTipEnabled = true;
    public boolean cameraTipEnabled = true;
    public boolean storageTipEnabled = true;

    /**
     * These static pass-throughs give the inner request callbacks and listeners an explicit
     * activity reference for fields and methods. Each setter returns the value it stores.
     */
    public static ChatConversationInfoModel setConversationInfo(ChatActivity activity, ChatConversationInfoModel model) {
        activity.conversationInfo = model;
        return model;
    }

    public static void retryConversationInfo(ChatActivity activity) {
        activity.retryLoadConversationInfo();
    }

    public static boolean setLocationTipEnabled(ChatActivity activity, boolean enabled) {
        activity.locationTipEnabled = enabled;
        return enabled;
    }

    public static boolean setRecordTipEnabled(ChatActivity activity, boolean enabled) {
        activity.recordTipEnabled = enabled;
        return enabled;
    }

    public static void setTitleText(ChatActivity activity, String title) {
        activity.updateTitle(title);
    }

    public static void sendImageOf(ChatActivity activity, LocalMedia media) {
        activity.sendImage(media);
    }

    public static int getMsgStatusOf(ChatActivity activity) {
        return activity.getMsgStatus();
    }

    public static int getToAccountOf(ChatActivity activity) {
        return activity.toAccount;
    }

    /**
     * This is not a pure query: through canSendMessage it can also open a top-up or member sheet,
     * or show a throttling toast.
     */
    public static boolean canSendOf(ChatActivity activity) {
        return activity.canSendMessage();
    }

    /**
     * Returns getToUid, which can differ from toAccount once the server has supplied a toUid.
     */
    public static int getActualToAccountOf(ChatActivity activity) {
        return activity.getToUid();
    }

    public static void startVoiceRecordingOf(ChatActivity activity) {
        activity.startVoiceRecording();
    }

    public static void finishVoiceRecordingOf(ChatActivity activity, boolean cancel) {
        activity.finishVoiceRecording(cancel);
    }

    public static boolean setStorageTipEnabled(ChatActivity activity, boolean enabled) {
        activity.storageTipEnabled = enabled;
        return enabled;
    }

    public static boolean setCameraTipEnabled(ChatActivity activity, boolean enabled) {
        activity.cameraTipEnabled = enabled;
        return enabled;
    }

    // 联系人信息加载回调
    public class ContactLoadCallback extends IMContactListRequest {
        @Override
        public void onPostExecute(List<IMContactTable> contacts) {
            // Only the first returned contact is used. It replaces the in-memory contact and the
            // title, but it is written to ContactDao only when a stored conversation exists for
            // that uid. A null or empty reply leaves everything unchanged.
            try {
                if (contacts != null && contacts.size() > 0) {
                    contact = contacts.get(0);
                    if (ConversationDao.exists(MessageKeys.buildKey(contact.uid))) {
                        ContactDao.save(contact);
                    }
                    ChatActivity.setTitleText(ChatActivity.this, contact.nickname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 赠送礼物回调
    public class SendGiftCallback extends SendGiftRequest {

        @Override
        public void onPostExecute(SendGiftModel result) {
            // A null result is ignored. Code 0 copies the returned balance into the cached user
            // and saves it. Code 1 opens a coin top-up sheet for result.price. Any other code does
            // nothing.
            if (result != null) {
                try {
                    if (result.code == 0) {
                        UserCache.getInstance().getUser().wallet.coinNum = result.balance;
                        UserCache.getInstance().saveUser(UserCache.getInstance().getUser());
                    } else if (result.code == 1) {
                        // 展示金币不足对话框
                        CoinTopupBottomSheetDialog bottomSheetDialog = new CoinTopupBottomSheetDialog(ChatActivity.this, result.price);
                        bottomSheetDialog.setListener(coinTopupListener);
                        bottomSheetDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            // A request-level error is shown as a toast; the wallet is not touched.
            ToastUtil.showText(errorResult.msg);
        }
    }


    /**
     * Fetches the per-peer chat settings and copies them into the shared pay state. Each attempt
     * is counted in conversationInfoRetries so retries stop after a bound.
     */
    public class ConversationInfoCallback extends ChatConversationInfoRequest {
        @Override
        public Call request(int toAccount) {
            ChatActivity.this.conversationInfoRetries++;
            return super.request(toAccount);
        }

        @Override
        public void onPostExecute(ChatConversationInfoModel result) {
            try {
                // The result is stored even when it is null. A failed reply therefore clears
                // earlier info, and getToUid falls back to toAccount until a retry succeeds.
                ChatActivity.setConversationInfo(ChatActivity.this, result);
                if (result == null) {
                    ChatActivity.retryConversationInfo(ChatActivity.this);
                    return;
                }
                // 重置重试次数
                ChatActivity.this.conversationInfoRetries = 0;
                // 同步当前用户金币余额
                if (UserCache.getInstance().getUser().wallet == null) {
                    UserCache.getInstance().getUser().wallet = new WalletModel();
                }
                UserCache.getInstance().getUser().wallet.coinNum = result.coinNum;
                // 同步用户会员信息
                UserCache.getInstance().getUser().isMember = result.isMember;
                UserCache.getInstance().getUser().wallet.isMember = result.isMember;
                UserCache.getInstance().getUser().chatPayModel = result.chatPayModel;
                // 同步消息金币价格
                ChatConfig.getInstance().getConfig()
                        .setMsgCoinPrice(result.msgCoinPrice);
                // 同步是否免费
                ChatPayManager.getInstance().setFree(result.isFree);
                // 同步消息价格
                ChatPayManager.getInstance().setMsgCoinPrice(result.msgCoinPrice);
                // 同步剩余免费次数
                ChatPayManager.getInstance().setFreeCount(result.freeCount);
                // 检测是否冻结了用户，展示冻结对话框
                if (result.toUsersFreeze) {
                    // The dialog cannot be cancelled, so OK is the only way out. OK finishes the
                    // activity 250 ms later.
                    new com.google.android.material.dialog.MaterialAlertDialogBuilder(ChatActivity.this).setCancelable(false)
                            .setTitle(R.string.tips)
                            .setMessage(result.toUsersFreezeTips)
                            .setPositiveButton(R.string.ok, (dialog, which) -> new Handler().postDelayed(ChatActivity.this::finish, 250))
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            // A network error goes through the same bounded retry as a null reply.
            ChatActivity.retryConversationInfo(ChatActivity.this);
        }
    }

    // 弹出会员购买对话框
    public void showMemberDialog() {
        // Any open toolbar panel is collapsed to the default mode before the sheet is shown. A
        // failure while building or showing the sheet is only logged.
        try {
            EditModel editModel = binding.chatToolbar.getEditModel();
            if (editModel != EditModel.DEFAULT) {
                binding.chatToolbar.setEditModel(EditModel.DEFAULT);
            }
            MemberBottomSheetDialog memberBottomSheetDialog = new MemberBottomSheetDialog(this);
            memberBottomSheetDialog.setListener(new MemberBottomSheetDialog.MemberListener() {
                @Override
                public void onHeightMeasured(Dialog dialog, int height) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.heightView.getLayoutParams();
                    layoutParams.height = height;
                    binding.heightView.setLayoutParams(layoutParams);
                    binding.heightView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onMemberSelected(MemberPriceModel price) {
                    // Member purchase passes 0 to PayManager, and coin top-up passes 1. The sheet
                    // is not dismissed here.
                    PayManager.getInstance().pay(ChatActivity.this, price.payInfo, 0);
                }

                private void scrollToBottom() {
                    binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }

                @Override
                public void onShow(Dialog dialog) {
                    // 延迟滚动到底部
                    new Handler().postDelayed(this::scrollToBottom, 300);
                }

                @Override
                public void onDismiss(Dialog dialog) {
                    binding.heightView.setVisibility(View.GONE);
                }

            });
            memberBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 弹出礼物商店对话框
    public void showGiftStore() {
        // Collapses the toolbar like showMemberDialog, then opens the gift store for the current
        // peer.
        try {
            EditModel editModel = binding.chatToolbar.getEditModel();
            if (editModel != EditModel.DEFAULT) {
                binding.chatToolbar.setEditModel(EditModel.DEFAULT);
            }
            // The contact may still be null at this point if neither the cache nor the network has
            // filled it, so empty strings are passed instead.
            String nickname = contact != null ? contact.nickname : "";
            String avatar = contact != null ? contact.avatarUrl : "";
            GiftStoreBottomSheetDialog storeBottomSheetDialog = new GiftStoreBottomSheetDialog(this, nickname, avatar);
            storeBottomSheetDialog.setListener(new GiftStoreBottomSheetDialog.GiftStoreListener() {

                @Override
                public void onShow(Dialog dialog) {
                    // 延迟滚动到底部
                    new Handler().postDelayed(this::scrollToBottom, 300);
                }

                @Override
                public void onDismiss(Dialog dialog) {
                    binding.heightView.setVisibility(View.GONE);
                }

                @Override
                public void onHeightMeasured(Dialog dialog, int height1) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.heightView.getLayoutParams();
                    layoutParams.height = height1;
                    binding.heightView.setLayoutParams(layoutParams);
                    binding.heightView.setVisibility(View.VISIBLE);
                }

                private void scrollToBottom() {
                    binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }

                @Override
                public void onGiftSelected(Dialog dialog, GiftStoreModel gift) {
                    dialog.dismiss();
                    // The gift request goes to toAccount, not to getToUid. SendGiftCallback
                    // handles the balance update or the top-up prompt.
                    new SendGiftCallback().request(ChatActivity.getToAccountOf(ChatActivity.this), gift.id);
                }

                @Override
                public void onRechargeClicked(Dialog dialog) {
                    dialog.dismiss();
                    // Opens the top-up sheet with 0 as the price argument. canSendMessage passes
                    // the message price, and a failed gift passes result.price.
                    CoinTopupBottomSheetDialog bottomSheetDialog = new CoinTopupBottomSheetDialog(ChatActivity.this, 0);
                    bottomSheetDialog.setListener(coinTopupListener);
                    bottomSheetDialog.show();
                }
            });
            storeBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化聊天工具条
     */
    public final void initToolbar() {
        try {
            // The stored height is written by onKeyboardHeightChanged, so the toolbar panel opens
            // at the last measured keyboard height.
            keyboardHeight = SpUtil.getInt(this, "keyboard_height");
            binding.chatToolbar.setToolBarHeight(keyboardHeight);
            binding.chatToolbar.setImageEngine(new ChatImageEngine());
            loadStickers();
            if (AppHolder.getInstance().isReviewMode()) {
                binding.chatToolbar.setMenuGiftVisibility(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取实际接收消息的用户uid
     *
     * @return int
     */
    public final int getToUid() {
        // Example: with toAccount 123 and conversationInfo.toUid 456 this returns 456. With toUid
        // 0, or with info not loaded, it returns 123.
        try {
            if (conversationInfo != null) {
                if (conversationInfo.toUid > 0) {
                    return conversationInfo.toUid;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toAccount;
    }

    /**
     * 获取消息状态
     *
     * @return int
     */
    public final int getMsgStatus() {
        // New outgoing messages start with status 7 when toAccount is in the blacklist table and
        // with 1 otherwise. A lookup failure also yields 1.
        try {
            if (BlacklistDao.contains(toAccount)) {
                return 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 发送图片消息
     *
     * @param media 图片信息
     */
    public final void sendImage(LocalMedia media) {
        try {
            if (canSendMessage()) {
                String filePath;
                // The source file is chosen in this order: the sandbox copy, then the compressed
                // copy, then the original path.
                if (media.isToSandboxPath()) {
                    filePath = media.getSandboxPath();
                } else if (media.isCompressed()) {
                    filePath = media.getCompressPath();
                } else {
                    filePath = media.getPath();
                }
                // Width and height come from the bitmap options read for that file, so the bubble
                // can be sized before upload.
                BitmapFactory.Options options = ImageUtils.getImageOptions(filePath);
                Imessage imsg = new Imessage();
                imsg.msgId = AppHolder.getInstance().newId();
                imsg.msgType = 1;
                imsg.content = null;
                imsg.toAccount = toAccount;
                imsg.actualToAccount = getToUid();
                imsg.sendUid = UserCache.getInstance().getUser().uid;
                imsg.status = getMsgStatus();
                imsg.localPath = filePath;
                imsg.imgW = options.outWidth;
                imsg.imgH = options.outHeight;
                // The message counts as a GIF whenever the MIME type contains "gif".
                imsg.isGif = media.getMimeType().contains("gif");
                imsg.fileSize = media.getSize();
                // toAccount and actualToAccount are both filled. They differ only when the server
                // supplied a separate toUid.
                MessageSender.getInstance().sendMessage(imsg, getToUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送语音消息
     *
     * @param localPath 录音文件路径
     * @param duration  录音时长
     */
    public final void sendVoice(String localPath, int duration) {
        try {
            if (canSendMessage()) {
                Imessage imsg = new Imessage();
                imsg.msgId = AppHolder.getInstance().newId();
                imsg.msgType = 2;
                imsg.content = null;
                imsg.toAccount = toAccount;
                imsg.actualToAccount = getToUid();
                imsg.sendUid = UserCache.getInstance().getUser().uid;
                imsg.status = getMsgStatus();
                imsg.localPath = localPath;
                imsg.duration = duration;
                // Size is read from the recorded file on disk rather than passed in by the caller.
                imsg.fileSize = FileUtils.getFileLength(localPath);
                MessageSender.getInstance().sendMessage(imsg, getToUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否能发送消息(包括支付检查)
     *
     * @return the boolean
     */
    public final boolean canSendMessage() {
        // Sending is allowed if any one of these holds: review mode, a free chat, member mode with
        // a member user, coin mode with a balance at or above the price, or free sends left.
        // Example: coin mode with balance 5, price 10, no free flag and a free count of 0 gives
        // false, so the top-up sheet opens with price 10.
        boolean bool = false;
        try {
            // 用户钱包数据
            WalletModel wallet = UserCache.getInstance().getUser().wallet;
            bool = AppHolder.getInstance().isReviewMode()
                    || ChatPayManager.getInstance().isFree()
                    // 会员聊天模式，并且自己是会员
                    || (UserCache.getInstance().getUser().chatPayModel == 1
                    && UserCache.getInstance().getUser().isMember)
                    // 金币聊天模式，并且金币足够
                    || (UserCache.getInstance().getUser().chatPayModel == 0
                    && wallet.coinNum >= ChatPayManager.getInstance().getMsgCoinPrice())
                    // 还有免费次数
                    || ChatPayManager.getInstance().getFreeCount() > 0;
            // A refusal opens the coin sheet in mode 0 and the member sheet in mode 1. For any
            // other mode, a refusal falls through to the else branch and returns false without a
            // prompt.
            if (!bool && UserCache.getInstance().getUser().chatPayModel == 0) {
                // 弹出金币充值对话框
                EditModel editModel = binding.chatToolbar.getEditModel();
                if (editModel != EditModel.DEFAULT) {
                    binding.chatToolbar.setEditModel(EditModel.DEFAULT);
                }
                CoinTopupBottomSheetDialog bottomSheetDialog = new CoinTopupBottomSheetDialog(this, ChatPayManager.getInstance().getMsgCoinPrice());
                bottomSheetDialog.setListener(coinTopupListener);
                bottomSheetDialog.show();
            } else if (!bool && UserCache.getInstance().getUser().chatPayModel == 1) {
                // 弹出会员对话框
                showMemberDialog();
            } else {
                // 发送过于频繁时提示
                if (conversationInfo != null && conversationInfo.frequentThawTime > System.currentTimeMillis()) {
                    ToastUtil.showText(conversationInfo.frequentSendMsgTips);
                    return false;
                }
            }
            return bool;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        try {
            // The list handed to the adapter replaces the one initFromIntent made.
            // loadLocalMessages must come after setAdapter because it fills the adapter with
            // setList.
            messages = new ArrayList<>();
            messageAdapter = new ChatMessageAdapter(messages);
            binding.recyclerView.setAdapter(messageAdapter);
            //加载本地消息
            loadLocalMessages();
            //设置列表点击事件
            messageAdapter.setOnItemChildClickListener(this::onItemChildClick);
            //设置消息长按事件
            messageAdapter.setOnItemChildLongClickListener(this::onItemChildLongClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initFromIntent() {
        try {
            // A missing extra gives -1, which fails the check below and shows the account-error
            // dialog instead of loading.
            toAccount = getIntent().getIntExtra("to_account", -1);
            sessionId = MessageKeys.buildKey(toAccount);
            long topImessageId = getIntent().getLongExtra("to_top_imessage_id", 0);
            // With no extra the id is 0. topMessage stays null unless a stored message has that
            // id, and then loadLocalMessages opens at the newest page.
            topMessage = MessageDao.queryById(topImessageId);
            messages = new ArrayList<>();
            //初始化录音器
            recorder = AudioRecorder.getInstance();
            //初始化播放器
            voicePlayer = RxAudioPlayer.getInstance();
            // Toolbar setup and adapter setup run only for a valid peer. The toolbar listener is
            // still attached later in onCreate either way.
            if (toAccount > 0 && !TextUtils.isEmpty(sessionId)) {
                initToolbar();
                initAdapter();
                //默认展示好友用户名
                contact = ContactDao.get(toAccount);
                if (contact != null) {
                    updateTitle(contact.nickname);
                }
                List<Integer> uids = new ArrayList<>();
                uids.add(toAccount);
                //加载联系人详细数据
                new ContactLoadCallback().request(uids);
                //拉取会话数据
                new ConversationInfoCallback().request(toAccount);
                //系统小助手不需要工具条
                if (toAccount == 10000) {
                    binding.toolbarLay.setVisibility(View.GONE);
                } else {
                    binding.toolbarLay.setVisibility(View.VISIBLE);
                }
            } else {
                // Invalid account: the dialog's OK button closes the screen through onBackClick.
                new OKBottomDialog(this).setContentText(getString(R.string.users_account_error))
                        .setOkText(getString(R.string.ok))
                        .setOkClickListener((view) -> onBackClick(view))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onRecordError(int errorCode) {
        try {
            // The recorder is stopped on an error so isRecording turns false, which ends the
            // amplitude polling loop in startVoiceRecording.
            if (recorder != null) {
                recorder.stopRecord();
            }
            ToastUtil.showRes(R.string.recorder_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     *
     * @param view the view
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 列表子控件点击
     *
     * @param adapter  适配器
     * @param view     被点击的控件
     * @param position 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The clicked child's view id picks the action. Positions come from the adapter data,
            // so they match the rows on screen.
            IMessageTable message = (IMessageTable) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.voice_content_lay) {
                playVoice(message, position);
            } else if (viewId == R.id.location_content_lay) {
                //消息地图
                openLocationMap(message);
            } else if (viewId == R.id.gift_content_lay) {
                if (toAccount != 10000) {
                    showGiftStore();
                }
            } else if (viewId == R.id.message_img) {
                previewImage(message);
            } else if (viewId == R.id.message_send_fail) {
                //点击发送失败
                showResendDialog(position);
            } else if (viewId == R.id.avatar) {
                //进入用户个人资料
                if (toAccount != 10000) {
                    // A message counts as the user's own only when a cached user exists and the
                    // uids match. Otherwise the sender's profile is opened.
                    boolean isSelf = UserCache.getInstance().getUser() != null && message.sender_uid == UserCache.getInstance().getUser().uid;
                    if (isSelf) {
                        AppHolder.getInstance().openSelfProfile(this);
                    } else {
                        AppHolder.getInstance().openUserProfile(this, message.sender_uid);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放"语音消息"
     *
     * @param message  the message
     * @param position the position
     */
    public void playVoice(IMessageTable message, int position) {
        try {
            if (UserCache.getInstance().getUser() != null) {
                // A received voice message that has not been played is marked read once, saved and
                // redrawn. The user's own messages are never touched here.
                if (!message.voiceIsRead && message.sender_uid != UserCache.getInstance().getUser().uid) {
                    message.voiceIsRead = true;
                    MessageDao.update(message);
                    messageAdapter.notifyItemChanged(position);
                }
            }
            // The remote URL is used when no local file exists, e.g. for a received voice message.
            if (messageAdapter.getData().size() > position) {
                // 点击正在播放的位置，停止播放
                boolean bool = playingPosition == position;
                // Tapping the row that is already playing works as a stop toggle.
                if (bool) {
                    stopVoice(playingPosition);
                    return;
                }
                // A different row that is playing is stopped first, so at most one voice message
                // plays at a time.
                if (playingPosition >= 0) {
                    stopVoice(playingPosition);
                }
                // 播放音频
                PlayConfig request;
                if (!TextUtils.isEmpty(message.localPath) && new File(message.localPath).exists()) {
                    // 播放本地音频
                    request = PlayConfig.file(new File(message.localPath)).looping(false).build();
                } else {
                    // 播放服务器端音频
                    request = PlayConfig.url(message.fileUrl).looping(false).build();
                }
                // Callbacks are posted to a main-looper Handler so that stopVoice and the
                // animation calls touch views on the UI thread.
                voicePlayer.play(request)
                        .observeOn(Schedulers.from(new Handler(android.os.Looper.getMainLooper())::post))
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onNext(@NonNull Boolean aBoolean) {
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Both error and completion stop the same position, which clears
                                // playingPosition and the row's animation.
                                stopVoice(position);
                            }

                            @Override
                            public void onComplete() {
                                stopVoice(position);
                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // onSubscribe marks the row playing before any sound is heard.
                                // getViewByPosition returns null for rows that are not on screen,
                                // so the animation starts only for visible rows.
                                try {
                                    ((IMessageTable) messageAdapter.getData().get(position)).isPlayVoice = true;
                                    playingPosition = position;
                                    //更新播放动画
                                    AudioPlayAnimView playAnimView = (AudioPlayAnimView) messageAdapter.getViewByPosition(playingPosition, R.id.voice_anim);
                                    if (playAnimView != null) {
                                        playAnimView.startAnimation();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放'语音消息'
     *
     * @param position the position
     */
    public void stopVoice(int position) {
        // A negative position does nothing. onVoiceRecord depends on this when it calls
        // stopVoice(playingPosition) while nothing plays and playingPosition is -1.
        if (position >= 0) {
            try {
                // playingPosition is cleared before the player stops, so a repeated tap on the
                // same row starts playback again instead of stopping.
                playingPosition = -1;
                voicePlayer.stopPlay();
                if (messageAdapter.getData().size() > position) {
                    IMessageTable message = (IMessageTable) messageAdapter.getData().get(position);
                    message.isPlayVoice = false;
                    AudioPlayAnimView imageView = (AudioPlayAnimView) messageAdapter.getViewByPosition(position, R.id.voice_anim);
                    if (imageView != null) {
                        imageView.stopAnimation();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openLocationMap(IMessageTable message) {
        try {
            // The location fields of the message are copied into a MapInfoModel and passed to
            // LocationMapActivity as the "location" extra.
            MapInfoModel mapInfo = new MapInfoModel();
            mapInfo.latitude = message.latitude;
            mapInfo.longitude = message.longitude;
            mapInfo.title = message.addressTitle;
            mapInfo.address = message.address;
            Intent intent = new Intent(this, LocationMapActivity.class);
            intent.putExtra("location", mapInfo);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览"图片消息"
     *
     * @param message 消息
     */
    public final void previewImage(IMessageTable message) {
        try {
            Intent intent = new Intent(this, ChatImagePreviewActivity.class);
            // The preview screen receives only the conversation id and the message id, not the
            // image path.
            intent.putExtra("conversation_id", message.conversation.getTargetId());
            intent.putExtra("id", message.id);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表子控件长按
     *
     * @param adapter  适配器
     * @param view     被长按的控件
     * @param position 位置
     */
    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long-press menus are never offered for account 10000. The method always returns true, so
        // the long press is consumed even when no menu appears.
        if (toAccount != 10000) {
            int viewId = view.getId();
            if (viewId == R.id.message_img || viewId == R.id.message_text
                    || viewId == R.id.voice_content_lay
                    || viewId == R.id.message_sticker
                    || viewId == R.id.location_content_lay
                    || viewId == R.id.gift_content_lay) {
                showMessageActions(position);
            }
        }
        return true;
    }

    /**
     * 长按消息弹出操作列表
     *
     * @param position 位置
     */
    public final void showMessageActions(int position) {
        try {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
            builder.setTitle(R.string.operating);
            List<String> actions = new ArrayList<>();
            IMessageTable message = (IMessageTable) messageAdapter.getData().get(position);
            // Copy is offered only for type 0, the type that onSend gives typed text.
            if (message.msgType == 0) {
                actions.add(getString(R.string.copy));
            }
            // 自己发送的两分钟内的消息可以撤回
            if ((message.msgType != 5 && message.msgType != 6)
                    && message.isSend && (System.currentTimeMillis() - message.createTime) < 2 * 60 * 1000) {
                actions.add(getString(R.string.recall));
            }
            actions.add(getString(R.string.delete));
            // The chosen index refers to the same actions list, which onMessageActionClick reads
            // by label.
            builder.setItems(actions.toArray(new String[]{}), (dialog, which) -> onMessageActionClick(actions, message, position, dialog, which));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行复制、撤回或删除
     *
     * @param actions  the actions
     * @param message  the message
     * @param position 位置
     */
    private void onMessageActionClick(List<String> actions, IMessageTable message, int position, DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The action is found by comparing label text, so it depends on the copy, recall and
            // delete strings being distinct.
            if (actions.get(which).equals(getString(R.string.copy))) {
                //复制文本
                copyToClipboard(message.content);
            } else if (actions.get(which).equals(getString(R.string.recall))) {
                // 撤回消息
                IMRecallData msgData = new IMRecallData();
                msgData.msgId = message.msgId;
                msgData.fromUid = UserCache.getInstance().getUser().uid;
                msgData.toAccount = toAccount;
                MessageSender.getInstance().sendRecall(msgData);
                // 标记当前消息为撤回消息
                message.isRecall = true;
                MessageDao.update(message);
                // 刷新会话
                ConversationDao.refresh(message.conversation.getTargetId());
                EventBus.getDefault().post(new UpdateIMessageEvent(message));
                EventBus.getDefault().post(new ConversationChangeEvent());
            } else if (actions.get(which).equals(getString(R.string.delete))) {
                // 如果被删除的消息正在播放，则停止播放
                if (message.isPlayVoice) {
                    stopVoice(position);
                }
                // The adapter row is removed before the database row is deleted, and then the
                // conversation summary is refreshed.
                messageAdapter.removeAt(position);
                MessageDao.delete(message.id);
                ConversationDao.refresh(message.conversation.getTargetId());
                EventBus.getDefault().post(new ConversationChangeEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新发送消息
     *
     * @param position 位置
     */
    private void resendMessage(int position, View view) {
        try {
            IMessageTable message = messageAdapter.getItemOrNull(position);
            // A resend needs the send check to pass, the row to still exist and a signed-in uid.
            // Each failed condition silently does nothing, apart from any sheet canSendMessage
            // opens.
            if (canSendMessage() && message != null &&
                    (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid != 0)) {
                // The send time is refreshed from ServerTime, so the message sorts as the newest
                // row and the conversation preview shows it.
                message.sendTime = ServerTime.getInstance().getTime();
                MessageDao.update(message);
                //更新会话
                ConversationTable conv = message.conversation.getTarget();
                conv.content = message.content;
                conv.send_uid = UserCache.getInstance().getUser().uid;
                conv.send_time = message.sendTime;
                conv.mtime = conv.send_time;
                conv.msg_type = message.msgType;
                ConversationDao.update(conv);
                // 把消息移到列表底部
                messageAdapter.removeAt(position);
                messageAdapter.addData(message);
                binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                // The stored row is re-sent with a fresh status from getMsgStatus and the current
                // recipient uid.
                MessageSender.getInstance().sendTableMessage(message, getMsgStatus(), getToUid());
                // 会话通知
                EventBus.getDefault().post(new ConversationChangeEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拷贝文本内容
     *
     * @param text the text
     */
    public final void copyToClipboard(String text) {
        try {
            // Nothing is copied and no toast appears if the clipboard service is unavailable.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showRes(R.string.copy_text_success);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 询问是否重新发送消息
     *
     * @param position 位置
     */
    public final void showResendDialog(int position) {
        try {
            // Only the OK button triggers resendMessage. Cancel just closes the dialog.
            new OKBottomDialog(this).setContentText(getString(R.string.resend_msg))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setOkClickListener(view -> resendMessage(position, view))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会话信息加载失败时重试
     */
    public final void retryLoadConversationInfo() {
        try {
            // Retries stop once three requests have been counted since the last success. See
            // ConversationInfoCallback.request.
            if (conversationInfoRetries < 3) {
                new ConversationInfoCallback().request(toAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTitle(String title) {
        // titleView comes from BaseActivity and may be null, in which case the title is skipped.
        TextView view = titleView;
        if (view != null) {
            view.setText(title);
        }
    }


    /**
     * 加载更早的历史消息
     *
     * @param refresh the refresh
     */
    private void loadMoreHistory(RefreshLayout refresh) {
        try {
            // Paging needs at least one loaded row and a stored conversation. Otherwise only the
            // spinner is stopped.
            if (messageAdapter.getItemCount() > 0 && conversation != null) {
                IMessageTable firstMessage = messageAdapter.getItemOrNull(0);
                if (firstMessage != null) {
                    // Fetches the page sent before the oldest row on screen. Example: 20 rows come
                    // back and are prepended with paging left on. With 12 rows they are prepended
                    // and paging is turned off.
                    List<IMessageTable> dbMessages = MessageDao
                            .queryBefore(conversation.id, PAGE_SIZE, firstMessage.sendTime);
                    if (dbMessages != null && dbMessages.size() > 0) {
                        messageAdapter.addData(0, MessageListUtil.formatList(dbMessages));
                    }
                    if (dbMessages == null || dbMessages.size() < PAGE_SIZE) {
                        binding.refreshLayout.setEnableRefresh(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block stops the refresh spinner on every path, including exceptions.
            binding.refreshLayout.finishRefresh();
        }

    }

    /**
     * 加载本地消息
     */
    public final void loadLocalMessages() {
        try {
            conversation = ConversationDao.findByKey(sessionId);
            if (conversation != null) {
                // This is captured before topMessage is cleared below, so the short-page check
                // still knows the load started at a jump target.
                boolean atJumpTarget = topMessage != null;
                binding.refreshLayout.setEnableRefresh(true);
                //查询消息
                List<IMessageTable> dbMessages;
                // Example: if the clock reads 1000 but the latest row has sendTime 1500, the bound
                // becomes 11500 so that row is still included.
                long sendTime = System.currentTimeMillis();
                if (topMessage != null) {
                    // The bound is set one millisecond before the target's send time, so the
                    // target itself lies after it and starts the loaded list.
                    sendTime = topMessage.sendTime - 1;
                    dbMessages = MessageDao.queryAfter(conversation.id, sendTime);
                } else {
                    IMessageTable lastMessage = MessageDao.queryLast(conversation.id);
                    if (lastMessage != null && lastMessage.sendTime > sendTime) {
                        sendTime = lastMessage.sendTime + 10000;
                    }
                    dbMessages = MessageDao.queryBefore(conversation.id, PAGE_SIZE, sendTime);
                }
                if (dbMessages != null) {
                    // setList replaces everything shown, which is why ChatMessageInitChangeEvent
                    // can reuse this method to reload.
                    messageAdapter.setList(MessageListUtil.formatList(dbMessages));
                    if (topMessage != null) {
                        //定位到指定的消息
                        binding.recyclerView.scrollToPosition(0);
                        topMessage = null;
                    } else {
                        binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }
                // A short or null page means there is nothing older to fetch. For example, 7 rows
                // out of a 20-row page take this branch. Rows from a jump target on are not such a
                // page: older history may lie before the target.
                if (!atJumpTarget && (dbMessages == null || dbMessages.size() < PAGE_SIZE)) {
                    binding.refreshLayout.setEnableRefresh(false);
                }
            } else {
                // Without a stored conversation there is no history to page through.
                binding.refreshLayout.setEnableRefresh(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: binding first, then initFromIntent, which needs the views, then the
        // listeners, which need the recorder created in initFromIntent.
        super.onCreate(savedInstanceState);
        //初始化binding
        binding = ChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //初始化intent输入的值
        initFromIntent();
        //设置工具条监听
        setupToolbarListener();
    }

    /**
     * 设置聊天工具条监听
     */
    public final void setupToolbarListener() {
        try {
            binding.chatToolbar.setChatToolBarListener(new ChatToolBarListener() {

                @Override
                public boolean onSend(String text) {
                    // Returns true whenever sending is allowed, even for blank text that is not
                    // sent, and false when it is refused or fails.
                    try {
                        //判断是否可以发送信息
                        if (canSendOf(ChatActivity.this)) {
                            // Empty or whitespace-only text is skipped without a message.
                            if (UserCache.getInstance().getUser() != null && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                                Imessage imessage = new Imessage();
                                imessage.msgId = AppHolder.getInstance().newId();
                                imessage.msgType = 0;
                                imessage.content = text;
                                imessage.toAccount = getToAccountOf(ChatActivity.this);
                                imessage.actualToAccount = getActualToAccountOf(ChatActivity.this);
                                imessage.status = getMsgStatusOf(ChatActivity.this);
                                imessage.sendUid = UserCache.getInstance().getUser().uid;
                                MessageSender.getInstance().sendMessage(imessage, getActualToAccountOf(ChatActivity.this));
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onTextChanged(String text) {

                }

                @Override
                public void onMoreItemClick(int type) {
                    Intent intent = new Intent();
                    // The more-panel entry of type 0 opens ShareLocationActivity directly, without
                    // the location permission path used by menu_location.
                    if (type == 0) {
                        intent.setClass(ChatActivity.this, ShareLocationActivity.class);
                        startActivityForResult(intent, REQUEST_SHARE_LOCATION);
                    }
                }

                @Override
                public void onClick(View v) {
                    try {
                        int id = v.getId();

                        if (id == R.id.menu_camera) {
                            cameraTipEnabled = true;
                            // On Android 10 and above only CAMERA is requested. Below that, camera
                            // and storage permissions are requested together.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Android 10 及以上只申请相机权限
                                ChatPermissions.requestCameraPermission(ChatActivity.this);
                            } else {
                                ChatPermissions.requestCameraStoragePermission(ChatActivity.this);
                            }
                        } else if (id == R.id.menu_album) {
                            storageTipEnabled = true;
                            // API level 33 and above uses the READ_MEDIA_IMAGES path. Older
                            // versions ask for external storage.
                            if (Build.VERSION.SDK_INT >= 33) {
                                ChatPermissions.requestMediaImagesPermission(ChatActivity.this);
                            } else {
                                ChatPermissions.requestStoragePermission(ChatActivity.this);
                            }
                        } else if (id == R.id.menu_voice) {
                            recordTipEnabled = true;
                            ChatPermissions.requestRecordPermission(ChatActivity.this);
                        } else if (id == R.id.menu_gift) {
                            showGiftStore();
                        } else if (id == R.id.menu_location) {
                            locationTipEnabled = true;
                            ChatPermissions.requestLocationPermission(ChatActivity.this);
                        } else if (id == R.id.menu_sticker) {
                            binding.chatToolbar.setEditModel(EditModel.STICKER);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStickerStoreClick() {
                    Intent intent = new Intent(ChatActivity.this, StickerStoreHomeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onEditModelChanged(EditModel editModel) {
                    // 切换到扩展模式，滚动到底部
                    if (editModel != EditModel.DEFAULT) {
                        binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }

                @Override
                public void onKeyboardHeightChanged(int height) {
                    // Heights of 300 or less, and repeats of the stored value, are ignored.
                    // Example: 280 is dropped, while 850 resizes the toolbar and is saved for
                    // initToolbar on the next launch.
                    if (height > 300 && keyboardHeight != height) {
                        keyboardHeight = height;
                        binding.chatToolbar.setToolBarHeight(height);
                        SpUtil.putInt(ChatActivity.this, "keyboard_height", keyboardHeight);
                    }
                }

                @Override
                public void onVoiceRecord(int process, boolean cancel) {
                    try {
                        // Process 1 starts a recording after stopping any voice playback, and
                        // process 2 finishes it. Other values do nothing.
                        if (process == 1) {
                            stopVoice(playingPosition);
                            startVoiceRecording();
                        } else if (process == 2) {
                            finishVoiceRecording(cancel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStickerClick(StickersModel sticker) {
                    try {
                        // The sticker id is narrowed to int. A null sticker or a user without a
                        // uid sends nothing.
                        if (canSendOf(ChatActivity.this) && (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid != 0) && sticker != null) {
                            Imessage imessage = new Imessage();
                            imessage.msgId = AppHolder.getInstance().newId();
                            imessage.msgType = 3;
                            imessage.content = sticker.name;
                            imessage.toAccount = getToAccountOf(ChatActivity.this);
                            imessage.actualToAccount = getActualToAccountOf(ChatActivity.this);
                            imessage.sendUid = UserCache.getInstance().getUser().uid;
                            imessage.status = getMsgStatusOf(ChatActivity.this);
                            imessage.stickerId = (int) sticker.id;
                            imessage.stickerUri = sticker.uri;
                            imessage.stickerAnimatedUri = sticker.animatedUri;
                            MessageSender.getInstance().sendMessage(imessage, getActualToAccountOf(ChatActivity.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // The error listener is attached only when the recorder exists, so onRecordError
            // handles recorder failures.
            if (recorder != null) {
                recorder.setOnErrorListener(this::onRecordError);
            }
            //监听下拉加载历史消息
            binding.refreshLayout.setOnRefreshListener((refresh) -> loadMoreHistory(refresh));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The check avoids registering twice when onStart runs again after onStop, since
            // unregistering happens only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            //把未读消息标记为已读
            markConversationRead();
            // 记录当前打开的会话
            LocalMessageDispatcher.getInstance().currentSessionId = sessionId;
            // Runs on every resume so a pending web payment is checked again after returning from
            // it.
            PayManager.getInstance().recheckWxPayH5();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记当前会话为已读
     */
    public void markConversationRead() {
        try {
            ConversationTable conversation = ConversationDao.findByKey(sessionId);
            // Read-state work runs only when the stored unread count is positive, so a resume with
            // nothing unread sends no receipt.
            if (conversation != null && conversation.unread_count > 0) {
                conversation.unread_count = 0;
                ConversationDao.update(conversation);
                MessageDao.markRead(conversation.id);
                // 通知会话变化
                EventBus.getDefault().post(new ConversationChangeEvent());
                // 标记消息已读
                markRead(conversation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记消息已读并发送已读回执
     *
     * @param conversation 当前会话
     */
    public final void markRead(ConversationTable conversation) {
        try {
            // Local unread flags are cleared even without a signed-in user. The receipt is sent
            // only with a non-zero uid and goes to getToUid.
            MessageDao.setUnreadFlag(conversation.id, false);
            if (UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().uid != 0) {
                IMReadData msgRead = new IMReadData();
                msgRead.fromUid = UserCache.getInstance().getUser().uid;
                msgRead.toUid = getToUid();
                MessageSender.getInstance().sendReadReceipt(msgRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载表情
     */
    public final void loadStickers() {
        try {
            // Called from initToolbar and again when sticker packs are added or removed, so the
            // toolbar always reflects the stored packs.
            List<StickerPacksModel> stickerPacks = StickerDao.queryPacks();
            binding.chatToolbar.getStickerToolbar().setStickerData(stickerPacks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // keepEditModeOnPause is set back to true after every pause, so any false value
            // applies to one pause only.
            resetEditModelOnPause();
            keepEditModeOnPause = true;
            // The current session is cleared so LocalMessageDispatcher no longer treats this chat
            // as open.
            LocalMessageDispatcher.getInstance().currentSessionId = "";
            //停止播放语音
            if (voicePlayer != null) {
                voicePlayer.stopPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        try {
            // Account 10000 gets no menu. Otherwise the users icon is tinted black before it is
            // set back on the item.
            if (toAccount != 10000) {
                //加载菜单
                getMenuInflater().inflate(R.menu.chat_menu, menu);
                MenuItem users = menu.findItem(R.id.users);
                Drawable drawable = users.getIcon();
                //图标着色为黑色
                DrawableCompat.setTint(drawable, Color.BLACK);
                users.setIcon(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Every settings handler below opens the app's system detail settings, whatever permission it
     * is for.
     */
    public static void onStorageSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void onRecordSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void onCameraStorageSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void onLocationSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void onCameraSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void onMediaSettingsClick(View view) {
        PermissionUtils.launchAppDetailsSettings();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale(Manifest.permission.READ_MEDIA_IMAGES)
    public void onMediaPermissionGranted(PermissionRequest request) {
        // Runs when a rationale is due for READ_MEDIA_IMAGES. It proceeds at once without asking,
        // and clears storageTipEnabled so the never-ask-again dialog is skipped for this request.
        request.proceed();
        storageTipEnabled = false;
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionGranted(PermissionRequest request) {
        request.proceed();
        locationTipEnabled = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void openAlbum() {
        // Album picker for API 33 and above. Each picked item is sent only if its original path
        // exists as a file.
        PictureSelectorHelper.openGallery(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    for (LocalMedia media : result) {
                        if (FileUtils.isFileExists(media.getPath())) {
                            ChatActivity.sendImageOf(ChatActivity.this, media);
                        }
                    }
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    public void showMediaPermissionRationale() {
        // Shows the settings dialog only while storageTipEnabled is still true, that is, when no
        // rationale ran in this request.
        if (storageTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_05))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onMediaSettingsClick(view))
                    .show();
        }
    }

    /**
     * 发送位置
     *
     * @param poi 位置点
     */
    public final void sendLocation(PoiModel poi) {
        try {
            // A null poi sends nothing. The poi snippet becomes the address, and the message type
            // is 4.
            if (canSendMessage() && poi != null) {
                Imessage imageMsg = new Imessage();
                imageMsg.msgId = AppHolder.getInstance().newId();
                imageMsg.msgType = 4;
                imageMsg.content = null;
                imageMsg.toAccount = toAccount;
                imageMsg.actualToAccount = getToUid();
                imageMsg.sendUid = UserCache.getInstance().getUser().uid;
                imageMsg.status = getMsgStatus();
                imageMsg.latitude = poi.latitude;
                imageMsg.longitude = poi.longitude;
                imageMsg.addressTitle = poi.title;
                imageMsg.address = poi.snippet;
                MessageSender.getInstance().sendMessage(imageMsg, getToUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到分享位置
     */
    public final void openLocationShare() {
        Intent intent = new Intent(ChatActivity.this, ShareLocationActivity.class);
        startActivityForResult(intent, REQUEST_SHARE_LOCATION);
    }

    /**
     * 结束录音，取消或时间太短时删除录音文件，否则发送
     *
     * @param cancel 是否取消发送
     */
    public final void finishVoiceRecording(boolean cancel) {
        try {
            int duration;
            // Without a recorder the duration is 0, so a non-cancelled recording is treated as too
            // short and deleted.
            if (recorder != null) {
                duration = recorder.stopRecord();
            } else {
                duration = 0;
            }
            // A cancelled recording, or one with a duration below 2 as returned by stopRecord, is
            // deleted with a toast. Anything else is sent with its path and duration.
            if (cancel) {
                ToastUtil.showText("\u53d6\u6d88\u53d1\u9001");
                FileUtils.delete(audioFile.getAbsolutePath());
            } else if (duration < 2) {
                ToastUtil.showText("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
                FileUtils.delete(audioFile.getAbsolutePath());
            } else {
                sendVoice(audioFile.getAbsolutePath(), duration);
            }
            audioFile = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录音
     */
    public final void startVoiceRecording() {
        try {
            // The file is named from the current milliseconds with an .m4a extension, inside the
            // voice directory from StoragePaths.
            String audioName = System.currentTimeMillis() + ".m4a";
            audioFile = new File(StoragePaths.getPath(StoragePaths.VOICE_DIR), audioName);
            if (recorder != null) {
                // Records from the microphone into an MPEG-4 container with AAC audio, matching
                // the .m4a name.
                recorder.prepareRecord(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.AudioEncoder.AAC, audioFile);
                recorder.startRecord();
                Handler handler = new Handler();
                // 每100毫秒刷新音量和时长
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recorder.isRecording()) {
                            // The peak amplitude from the recorder is scaled to a percentage with
                            // integer math. Example: 16384 * 100 / 32768 gives 50.
                            int progress = (recorder.getMaxAmplitude()) * (100) / 32768;
                            binding.chatToolbar.getVoiceToolbar().setAmplitude(progress);
                            binding.chatToolbar.getVoiceToolbar().setDuratio(recorder.progress());
                            // The task reschedules itself every 100 ms while recording and stops
                            // once isRecording is false.
                            handler.postDelayed(this, 100);
                        } else {
                            handler.removeCallbacks(this);
                        }
                    }
                }, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionDenied() {

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGallery() {
        // Storage-permission album picker used below API 33. It performs the same existence check
        // as openAlbum.
        PictureSelectorHelper.openGallery(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    for (LocalMedia media : result) {
                        if (FileUtils.isFileExists(media.getPath())) {
                            ChatActivity.sendImageOf(ChatActivity.this, media);
                        }
                    }
                }
            }
        });
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStoragePermissionRationale() {
        if (storageTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_01))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onStorageSettingsClick(view))
                    .show();
        }
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted(PermissionRequest request) {
        request.proceed();
        storageTipEnabled = false;
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    public void onRecordPermissionGranted(PermissionRequest request) {
        request.proceed();
        recordTipEnabled = false;
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void onRecordPermissionDenied() {

    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void switchToVoiceMode() {
        binding.chatToolbar.setEditModel(EditModel.VOICE);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showLocationRationale() {
        if (locationTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_03))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onLocationSettingsClick(view))
                    .show();
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void onCameraPermissionGranted(PermissionRequest request) {
        request.proceed();
        cameraTipEnabled = false;
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void onCameraPermissionAllowed() {
        openCamera();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showCameraRationale() {
        if (cameraTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_04))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onCameraSettingsClick(view))
                    .show();
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraStoragePermissionGranted() {
        openCamera();
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showCameraStorageRationale() {
        if (cameraTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_06))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onCameraStorageSettingsClick(view))
                    .show();
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraStorageConfirmed(PermissionRequest request) {
        request.proceed();
        cameraTipEnabled = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful share-location result that carries data is handled. A missing "poi"
        // extra sends nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SHARE_LOCATION && data != null) {
            try {
                PoiModel poi = data.getParcelableExtra("poi");
                if (poi != null) {
                    sendLocation(poi);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新的信息插入
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddIMessageEvent(AddMessageEvent event) {
        try {
            if (event.messages != null) {
                IMessageTable message = null;
                // Only the first message in the batch that belongs to this session is shown. Any
                // others for this session in the same batch are not added here.
                for (IMessageTable msg : event.messages) {
                    if (msg.conversation.getTarget().session_id.equals(sessionId)) {
                        message = msg;
                        break;
                    }
                }
                if (message == null) {
                    return;
                }
                // formatItem gets the current list together with the new message before it is
                // appended at the bottom.
                messageAdapter.addData(MessageListUtil.formatItem(messageAdapter.getData(), message));
                binding.recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                //收到对方的新消息时标记已读
                if (UserCache.getInstance().getUser() != null && message.sender_uid != UserCache.getInstance().getUser().uid) {
                    markRead(message.conversation.getTarget());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStickerPacksEvent(AddStickerPacksEvent event) {
        try {
            //刷新表情
            loadStickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        EditModel editModel = binding.chatToolbar.getEditModel();
        // Back first collapses any open toolbar panel. The activity closes only when the toolbar
        // is already in default mode.
        if (editModel != EditModel.DEFAULT) {
            binding.chatToolbar.setEditModel(EditModel.DEFAULT);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageInitChangeEvent(ChatMessageInitChangeEvent event) {
        try {
            // Only a reset of this session reloads the list, through the same path as the first
            // load.
            if (sessionId.equals(event.sessionId)) {
                //重新加载消息
                loadLocalMessages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 对方已读，刷新消息已读状态
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationReadStatusEvent(ConversationReadStatusEvent event) {
        try {
            if (event.conversation.session_id.equals(sessionId)) {
                // Every row not yet marked read is flagged read and redrawn. Rows already read are
                // left alone.
                for (int i = 0; i < messages.size(); i++) {
                    IMessageTable msg = messages.get(i);
                    if (!msg.msgIsRead) {
                        msg.msgIsRead = true;
                        messageAdapter.notifyItemChanged(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregisters here rather than in onStop, so events keep updating the list while the
            // screen is hidden. Location updates are also stopped.
            EventBus.getDefault().unregister(this);
            LocalMessageDispatcher.getInstance().currentSessionId = "";
            LocationManager.getInstance().stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMessageDeleteEvent(IMessageDeleteEvent event) {
        try {
            if (!TextUtils.isEmpty(event.msgId)) {
                // Only the first row whose msgId matches is removed. An empty id does nothing.
                for (int i = 0; i < messages.size(); i++) {
                    IMessageTable message = messages.get(i);
                    if (message.msgId.equals(event.msgId)) {
                        messageAdapter.removeAt(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息发送状态更新
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMessageSendStatusEvent(MessageEvent event) {
        try {
            if (event.message != null && event.message.conversation.getTarget().session_id.equals(sessionId)) {
                for (int i = 0; i < messages.size(); i++) {
                    IMessageTable imessage = messages.get(i);
                    // Rows are matched by database id. The existing time-header flag is copied
                    // over so the header does not jump.
                    if (imessage.id == event.message.id) {
                        //聊天时间是否显示
                        event.message.isTimeShow = imessage.isTimeShow;
                        // 状态分组变化时刷新条目，否则只替换数据
                        boolean nowSendingOrSent = (event.message.status == 0 || event.message.status == 1);
                        boolean wasSendingOrSent = (imessage.status == 0 || imessage.status == 1);
                        if (nowSendingOrSent != wasSendingOrSent) {
                            messageAdapter.setData(i, event.message);
                        } else {
                            messages.set(i, event.message);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The users item opens the peer profile for toAccount. The call then still goes to the
            // superclass.
            if (item.getItemId() == R.id.users) {
                // 跳转到用户信息页面
                AppHolder.getInstance().openUserProfile(this, toAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    private void resetEditModelOnPause() {
        // 暂停时恢复工具条默认状态
        EditModel editModel = binding.chatToolbar.getEditModel();
        // The toolbar is reset only when it is not already in default mode and keepEditModeOnPause
        // is true.
        if (editModel != EditModel.DEFAULT && keepEditModeOnPause) {
            binding.chatToolbar.setEditModel(EditModel.DEFAULT);
        }
    }

    /**
     * 删除的表情包
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveStickerPacksEvent(RemoveStickerPacksEvent event) {
        try {
            //刷新表情
            loadStickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The forwarding call that follows is what reaches the annotated permission handlers in
        // this class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给生成的权限分发类处理
        ChatPermissions.onRequestPermissionsResult(ChatActivity.this, requestCode, grantResults);
    }

    /**
     * 刷新会话信息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateChatConversationInfo(UpdateChatConversationInfoEvent event) {
        // Each event starts a new fetch, which also adds one to the retry counter.
        new ConversationInfoCallback().request(toAccount);
    }

    /**
     * 消息ui更新
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIMessageEvent(UpdateIMessageEvent event) {
        try {
            if (event.message != null && event.message.conversation.getTarget().session_id.equals(sessionId)) {
                for (int i = 0; i < messages.size(); i++) {
                    IMessageTable msg = messages.get(i);
                    // Rows are matched by database id, the time-header flag is kept, and setData
                    // redraws the row.
                    if (msg.id == event.message.id) {
                        //聊天时间是否显示
                        event.message.isTimeShow = msg.isTimeShow;
                        messageAdapter.setData(i, event.message);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当微信支付事件通知时
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayEvent(WechatPayEvent event) {
        // Payment results are passed straight to PayManager, which started the payment.
        PayManager.getInstance().onWxPayResponse(event);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void showRecordRationale() {
        // Shows the microphone settings dialog only while recordTipEnabled is still true.
        if (recordTipEnabled) {
            new OKBottomDialog(this)
                    .setTitleText(getString(R.string.permission_title))
                    .setContentText(getString(R.string.permission_content_02))
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.go_open))
                    .setOkClickListener(view -> onRecordSettingsClick(view))
                    .show();
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onLocationPermissionAllowed() {
        // The share screen opens right away. A location fix is started only when none is cached or
        // the cached one has type 1.
        openLocationShare();
        if (AppHolder.getInstance().getLocation() == null || AppHolder.getInstance().getLocation().type == 1) {
            LocationManager.getInstance().startLocation();
        }
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        PictureSelectorHelper.openCamera(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Unlike the album pickers, camera results are sent without a file-existence
                // check.
                if (result != null && result.size() > 0) {
                    for (LocalMedia media : result) {
                        ChatActivity.sendImageOf(ChatActivity.this, media);
                    }
                }
            }
        });
    }

    /**
     * 点击工具条以外的区域时收起键盘和扩展面板
     *
     * @param event 事件
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the collapse happens at the start of a tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideInput(event)) {
                // 如果键盘呈现或者非默认状态，则恢复默认状态
                if (KeyboardUtils.isSoftInputVisible(this) || binding.chatToolbar.getEditModel() != EditModel.DEFAULT) {
                    // Returning false stops the event from reaching any view, so the tap only
                    // collapses the keyboard or panel.
                    binding.chatToolbar.setEditModel(EditModel.DEFAULT);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    public final boolean isTouchOutsideInput(MotionEvent event) {
        try {
            int[] location = {0, 0};
            // The toolbar's window position and size define the area that counts as inside.
            binding.chatToolbar.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + binding.chatToolbar.getHeight();
            int width = binding.chatToolbar.getWidth();
            // 判断点击事件是否在工具条区域内
            return !(event.getX() > left && event.getX() < width
                    && event.getY() > top && event.getY() < bottom);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // When an exception occurs the touch is treated as inside the toolbar, so nothing
        // collapses.
        return false;
    }

}
