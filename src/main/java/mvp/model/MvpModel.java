package mvp.model;

// 定义通用的Model接口，包含Model相关内容
public interface MvpModel {
}
