package filefilter;

import java.io.File;

/**
 * description: 文件检测接口
 */
public interface FileChecker {

    /**
     * 文件或文件夹是否通过检测
     *
     * @param file
     * @return true 通过
     */
    boolean accept(File file);

}
