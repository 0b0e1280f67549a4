package mvp.view;

// 定义通用的View接口，包含加载视图所需实现的接口
public interface LoadingView {

    //显示加载框
    void show3();

    //隐藏加载框
    void hide();

}
