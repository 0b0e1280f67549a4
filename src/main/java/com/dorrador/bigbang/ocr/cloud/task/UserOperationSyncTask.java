/*
 * Cloud sync task that, during init, loads the logged-in user's operation-flow records from
 * OperationFlowDao, keyed by the user's uid. start notifies the callback given to startTask before
 * running the superclass start. run only writes the task type into the StateGuard's statusCode and
 * fires no completion callback.
 */
package com.dorrador.bigbang.ocr.cloud.task;

import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;

import app.dao.OperationFlowDao;
import app.guard.StateGuard;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

import java.util.List;

public final class UserOperationSyncTask extends CloudSyncTask {
    public NetCallback callback;
    public ILoginModuleApi loginApi;
    public OperationFlowDao operationApi;
    public List operations;

    @Override
    public final void init() {
        super.init();
        ILoginModuleApi iLoginModuleApi = this.loginApi;
        User userInfo = iLoginModuleApi != null ? iLoginModuleApi.getUserInfo() : null;
        // With no login API or no logged-in user, operations keeps whatever value it already had.
        if (userInfo != null) {
            OperationFlowDao operationFlowDao = this.operationApi;
            // A null DAO stores null here, which replaces any list from an earlier init.
            this.operations = operationFlowDao != null ? operationFlowDao.getUserOperation(userInfo.getUid()) : null;
        }
    }

    @Override
    public final void startTask(NetCallback netCallback) {
        this.callback = netCallback;
    }

    @Override
    public final void start() {
        NetCallback netCallback = this.callback;
        if (netCallback != null) {
            netCallback.onTaskStart(this.taskType);
        }
        super.start();
    }

    @Override
    public final void run() {
        StateGuard stateGuard = this.taskStatus;
        if (stateGuard != null) {
            // This status code is the task's only output from run. A null taskStatus makes run do
            // nothing.
            stateGuard.statusCode = this.taskType;
        }
    }
}
