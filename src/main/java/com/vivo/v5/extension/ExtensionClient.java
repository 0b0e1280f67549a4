package com.vivo.v5.extension;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.vivo.v5.common.proxy.annotation.ProxyInterface;
import com.vivo.v5.interfaces.IExtensionClient;
import com.vivo.v5.webkit.ValueCallback;

/**
 * <p>回调管理类</p>
 */
@Keep
@ProxyInterface(value = IExtensionClient.class)
public class ExtensionClient {
    /**
     * 全屏视图回调
     */
    @Keep
    public interface CustomViewCallback {
        /**
         * 当全屏播放停止通知回调函数
         */
        void onCustomViewHidden();
    }

    /**
     * 当渲染进程异常结束之后收到该回调
     *
     * @return 默认返回true
     */
    public boolean onRenderProcessGone() {
        // Keeps the documented default of true. Override to change how a render process crash is
        // answered.
        return true;
    }

    /**
     * 当WebView全屏显示后回调
     *
     * @param view 全屏显示的视频view
     * @param requestedOrientation 全屏显示时请求的屏幕方向
     * @param callback 当退出全屏播放时通知WebView的回调接口，用于关闭全屏播放
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    /**
     * 同步关闭全屏播放
     */
    public void onHideCustomView() {
    }

    /**
     * 对Input事件的ack回调
     */
    public void onTouchEventAck(MotionEvent event, boolean processedOnMainEvent, boolean parentProcessed, boolean handleDefaultFailed) {

    }

    /**
     * 开启WebView文件选择器，请重写此函数
     *
     * @param uploadFile 处理文件选择回调
     * @param acceptType 文件类型，无类型时参数为空
     * @param fromCapture 是否是拍摄文件
     */
    public void showFileChooser(ValueCallback<String[]> uploadFile, String acceptType, boolean fromCapture) {
        // The callback is always answered, with null as the result, so the pending file request is
        // completed even when no chooser is shown. It is skipped only when no callback was passed.
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }

    /**
     * na侧拦截到网页发送的pageJoint协议的url
     *
     * @param currentFrameUrl na侧拦截到网页发送的pageJoint协议的url
     */
    public void onSetPageJointCurrentFrameUrl(String currentFrameUrl) {

    }

    /**
     * 收到切换tab的请求
     *
     * @param incognitoTabCount 收到切换tab的请求 -incognitoTabCount
     *                          是指要切换标签页的顺序index
     */
    public void requestSwitchTab(int incognitoTabCount) {

    }

    /**
     * 处理当前输入框获得焦点是否需要填充
     * @param fillingHashCode 需要填充input的特征值
     */
    public void registerAutofillText(int fillingHashCode) {

    }

    /**
     * 处理验证码填充的结果
     * @param isSuccess 是否填充成功
     */
    public void onFillCodeSuccessed(boolean isSuccess) {

    }

    /**
     * 创建原生Dialog，可在该函数中重写实现原生弹窗
     *
     * @param result 原生Dialog操作结果
     * @return alertDialog.Builder
     */
    public AlertDialog.Builder createInnerDialogBuilder(boolean[] result) {
        // Null means no native dialog builder is supplied. result is an array so an override can
        // write the dialog outcome back to the caller.
        return null;
    }

    /**
     * 保存图片结果回调函数
     *
     * @param url       图片链接
     * @param baseUrl   图片的BaseUrl
     * @param filename  图片保存的文件名
     * @param mimeType  文件类型
     * @param byteFlow  文件字节流大小
     */
    public void onSaveImageCompleted(String url, String baseUrl, String filename, String mimeType, long byteFlow) {
    }

    /**
     * 保存图片失败回调函数
     *
     * @param url         图片链接
     * @param baseUrl     图片的BaseUrl
     * @param mimeType    文件类型
     * @param failedCause 失败原因
     */
    public void onSaveImageFailed(String url, String baseUrl, String mimeType, String failedCause) {
    }

    /**
     * Every callback below is an empty or constant default. Subclasses override only the events
     * they need.
     */
    public void openLinkInNewWebView(String url, String url2, String url3) {
    }

    public void readerModeRetryLoad() {
    }

    public void readerModeInfo(String url, String url2, String url3, String url4, String url5, int currentPage) {
    }

    public void readerModeCurrentPageAndOffset(int currentPageAndOffset, int count, int param1) {
    }

    public void readerModeCurrentPage(int offset) {

    }

    public void hasReaderMode() {
    }

    public void gotoReaderMode() {
    }

    /**
     * 添加图片到相册中
     */
    public void addPictureModeImage(String bitmap) {
    }

    public void didFirstMessageForFrame() {
    }

    public void gotoPictureMode(String url, String url2) {
    }

    public void callbackSetReaderModeBackgroundColor(int r) {
    }

    public void displayReaderModeMenu(boolean show) {
    }

    public void didFirstFrameOnResume() {
    }

    public void onNavigationEntryIndexChangedByBackForward(int index) {
    }

    public void onNewNavigationEntryAdded(int index) {
    }

    public void documentAvailableInMainFrame() {
    }

    public boolean onPromptUserToSavePassword() {
        // Default false: this class does not take over the save-password prompt.
        return false;
    }

    /**
     * Overload of gotoReaderMode(). Each variant is an independent no-op, so an override of one
     * does not cover the other.
     */
    public void gotoReaderMode(boolean flag, String url, Bundle bundle) {
    }

    /**
     * Overload of hasReaderMode(). It must be overridden separately from the no-argument variant.
     */
    public void hasReaderMode(boolean flag, String url, Bundle bundle) {
    }

    /**
     * 页面顶端位置改变
     *
     * @param offset            顶端位置变化
     * @param contentOffset     页面内容的滚动距离
     * @param topContentOffset  页面顶端的滚动距离
     */
    public void onTopControlsChanged(float offset, float contentOffset, float topContentOffset) {
    }

    /**
     * 高清识图回调
     */
    public void onReceivedQRCodeResultFromLongPress(String qrCodeResult) {
    }

    /**
     * 处理外部收到的调转处搜索页请求
     *
     * @param text 搜索词
     * @return 是否由外部处理
     */
    public boolean handleWebSearch(String text){
        // false leaves the search request to the default handling.
        return false;
    }

    public void onLoadPreReadPage(String url) {
    }

    public void onTtsInitialized(boolean result) {
    }

    /**
     * 处理外部收到的调转Wap页请求
     *
     * @return 是否由外部处理
     */
    public boolean handleGotoUrl(String data) {
        // false leaves the request to the default handling.
        return false;
    }

    /**
     * webview.loadurl的时候拦截
     *
     * @param didAction true为前进后退等不需要服务端返回数据的操作
     * @param httpStatus  服务端返回状态码
     */
    public void onReceivedResponseStatus(int didAction, int httpStatus ) {
    }

    /**
     * 首次展示主Frame的时候回调
     *
     * @param url 主url
     * @param isSelfRender 是否是自渲染视频
     */
    public void onMainFrameHeadersReceived(String url, boolean isSelfRender) {
    }

    public void didLoadInSameDocument(String url, int navType) {
    }
}
