// Stand-in for the mPaaS MPFramework: the application context and the framework's external services (RPC, tasks).
package com.mpaas.framework.adapter.api;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

public class MPFramework {
    private static final RpcService RPC = new RpcService();
    private static final TaskScheduleService TASKS = new TaskScheduleService();

    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
    }

    public static Object getExternalService(String name) {
        // Only these two names resolve; any other gives null, whatever the real framework
        // registers.
        if (RpcService.class.getName().equals(name)) {
            return RPC;
        }
        return TaskScheduleService.class.getName().equals(name) ? TASKS : null;
    }
}
