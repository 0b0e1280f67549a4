/*
 * Singleton whose one HashMap serves two purposes. It caches logic managers under their class
 * names, and it holds a stack of ScanFilePair transactions for each file id. handleTopTask peeks
 * at a file's top pair and applies its changes. On failure it pops that pair and discards its
 * backup. completeTask pops the pair, refreshes the transformations, restores the backup and
 * stores the rendered preview bytes on the file. releaseTop and releaseAll discard backups, and
 * releaseAll also empties the manager cache.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.common;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ScanFilePair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import app.log2.Logger;

import app.transform.TransformationModel;

/**
 * @Description 逻辑管理类中心 持有所有的逻辑管理子类
 */
public final class LogicManagerPortal {

    /**
     * Values are either manager instances (class-name keys) or Stacks (file-id keys), which is why
     * releaseAll checks each value's type.
     */
    public HashMap fileStacks;
    public static volatile LogicManagerPortal instance;

    /**
     * The int constructor leaves fileStacks null, so the map is assigned before the object is
     * published through instance.
     */
    public static synchronized LogicManagerPortal getInstance() {
        if (instance == null) {
            synchronized (LogicManagerPortal.class) {
                if (instance == null) {
                    LogicManagerPortal portal = new LogicManagerPortal(0);
                    portal.fileStacks = new HashMap();
                    instance = portal;
                }
            }
        }
        return instance;
    }

    /**
     * Instances made here get their own map and are separate from the singleton.
     */
    public LogicManagerPortal() {
        fileStacks = new HashMap();
    }

    /**
     * fileStacks stays null here, so any method called before it is assigned throws
     * NullPointerException.
     */
    public LogicManagerPortal(int i) {
    }

    /**
     * 清空全部栈
     */
    public void releaseAll() {
        Iterator iterator = this.fileStacks.values().iterator();

        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (!(value instanceof Stack)) {
                continue;
            }
            Stack stack = (Stack) value;
            // Drains each stack from top to bottom, discarding the backup of every pair.
            while (!stack.isEmpty()) {
                ScanFilePair removePair = (ScanFilePair) stack.pop();
                removePair.result.discardBackup();
            }
        }
        // Clearing the map also drops cached managers, so the next getLogicManager call creates a
        // fresh instance.
        this.fileStacks.clear();
    }

    /**
     * 丢弃栈顶事务
     *
     * @param scanFile 指定 id 所属的文件
     */
    public void releaseTop(ScanFile scanFile) {
        // getFileStack creates an empty stack for an unknown file, so this adds an empty entry and
        // discards nothing.
        Stack stack = getFileStack(scanFile);
        if (!stack.isEmpty()) {
            ScanFilePair filePair = (ScanFilePair) stack.pop();
            TransformationModel model = filePair.result;
            model.discardBackup();
        }
    }

    /**
     * 获取或创建任务逻辑类
     * @param logicManagerClass 逻辑管理类
     * @return 具体逻辑管理对象
     */
    public synchronized <T> T getLogicManager(Class<T> logicManagerClass) {
        // The first request creates the manager through its no-arg constructor. On failure the
        // error is logged and null is returned without being cached, so the next call tries again.
        String key = logicManagerClass.getName();
        Object result = (fileStacks.containsKey(key)) ? fileStacks.get(key) : null;
        if (result == null) {
            try {
                result = logicManagerClass.newInstance();
            } catch (IllegalAccessException e) {
                Logger.logErrorArgs("Http-BaseLogicManagerPortal", e.getMessage());
            } catch (InstantiationException e) {
                Logger.logErrorArgs("Http-BaseLogicManagerPortal", e.getMessage());
            }

            if (result != null) {
                fileStacks.put(key, result);
            } else {
                Logger.logErrorArgs("Http-BaseLogicManagerPortal", "fail to find logic manager " + key);
            }
        }
        return (T) result;
    }

    /**
     * 获取文件对应的事务堆栈
     */
    public Stack getFileStack(ScanFile scanFile) {
        // scanFile must be non-null because getFileId() is called on it.
        if (!this.fileStacks.containsKey(scanFile.getFileId())) {
            Stack stack = new Stack();
            this.fileStacks.put(scanFile.getFileId(), stack);
            return stack;
        } else {
            return (Stack) this.fileStacks.get(scanFile.getFileId());
        }
    }

    /**
     * 事务处理
     *
     * @param scanFile 指定 id 所属的文件
     * @return Boolean 事务是否完成
     */
    public boolean handleTopTask(ScanFile scanFile) {
        boolean re = false;
        // 当前文件有事务时才处理
        if (scanFile != null && (!getFileStack(scanFile).isEmpty())) {
            // peek keeps the pair on the stack after a successful apply, so completeTask can pop
            // it later. Changes go to the file stored in the pair, not to the argument.
            ScanFilePair filePair = (ScanFilePair) getFileStack(scanFile).peek();
            ScanFile file = filePair.scanFile;

            re = filePair.result.applyChanges(file);

            // 改变异常，丢弃最后一次改变
            if (!re) {
                releaseTop(scanFile);
            }
        }

        return re;
    }

    /**
     * 事务提交
     *
     * @param scanFile 指定 id 所属的文件
     */
    public void completeTask(ScanFile scanFile) {
        // 当前文件有事务时才处理
        if (scanFile != null && (!getFileStack(scanFile).isEmpty())) {
            // This pops the pair that handleTopTask left in place, and does nothing when the file
            // has no pending transaction.
            ScanFilePair filePair = (ScanFilePair) getFileStack(scanFile).pop();
            TransformationModel model = filePair.result;

            // 刷新transform渲染状态
            TransformationModel.Companion.refreshTransformations(scanFile, model.chain);

            // 更新缓存区bitmap
            model.restoreBackup();

            // 渲染预览区bitmap
            byte[] tempByte = model.renderDisplay(scanFile, false);
            // The rendered bytes land on the argument scanFile, which is also the file passed to
            // refreshTransformations.
            scanFile.setTempByte(tempByte);
        }
    }
}
