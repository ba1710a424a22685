/*
 * Holds process-wide state: a static instance, a name-keyed service registry and a stack of weak
 * references to activities. onCreate builds the application context, device info and cookie
 * manager, then registers the RPC service under RPCService's class name, where
 * findServiceByInterface and updateRequrl look it up. pushActivity and removeActivity maintain the
 * stack, getTopActivity reads its top, and exit finishes each activity before killing the process.
 */
package com.lannera.common.basic;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieSyncManager;

import com.lannera.app.App;
import com.lannera.common.Constants;
import com.lannera.common.DeviceInfo;
import com.lannera.common.LogCatLog;
import com.lannera.common.basic.impl.BaseApplicationContextImpl;
import com.lannera.common.rpc.util.HttpManager;
import com.lannera.common.service.RPCService;
import com.lannera.common.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class BaseApplication extends Application {
	//应用上下文
    private BaseApplicationContext mBaseApplicationContext;
    
    private static final String TAG = "TodApp";
    
    //已注册的Service对象
    private Map<String, Object> mServices = new HashMap<String, Object>();

    //当前项目中活动的Activity，用于快速获取对应的Activity。
    private Stack<WeakReference<Activity>> mActivitys = new Stack<WeakReference<Activity>>();

    protected static BaseApplication mInstance;

    /**
     * Returns the instance recorded by the constructor or onCreate; if there is none, it builds
     * one and calls onCreate on it directly.
     */
    public static BaseApplication getApp() {
        if (mInstance == null) {
            mInstance = new BaseApplication();
            mInstance.onCreate();
        }
        return mInstance;
    }
    
    public BaseApplication() {
        mInstance = this;
    }

    /**
     * 退出整个应用
     */
    public void exit() {
        // Pops from the top, so the newest activity is finished first; a null entry ends the loop
        // early, and the process is killed either way.
        while (!mActivitys.isEmpty()) {
            WeakReference<Activity> weakReference = mActivitys.pop();
            if (null == weakReference) {
                break;
            }
            Activity activity = weakReference.get();
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        //遍历所有调用退出接口的Activity并结束它们。

        //调用系统接口，进行自我退出。
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    /**
     * 根据接口查找特定的Service服务。
     * 
     * @param iface 要找的服务的接口名
     * @return 对应的服务实例
     */
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String iface) {
        // The cast is unchecked: an unknown name yields null, and a type other than the registered
        // one fails with ClassCastException in the caller.
        return (T)mServices.get(iface);
    }

    /**
     * 得到当前BaseApplicationContext 实例
     * @return  BaseApplicationContext
     */
    public BaseApplicationContext getBaseApplicationContext() {
        return mBaseApplicationContext;
    }

    /**
     * 获得当前Cache路径
     * 
     * @return 当前应用的Cache路径
     */
    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

    /**
     * 获得当前Files路径
     * 
     * @return 当前应用的Files路径
     */
    public String getFilesDirPath() {
        return getFilesDir().getAbsolutePath();
    }

    /**
     * 获得当前正在处于前台的Activity对象
     * @return 当前正在处于前台的Activity对象
     */
    public Activity getTopActivity() {
        // A cleared top reference makes this return null even if older activities are still alive.
        return mActivitys.isEmpty() ? null : mActivitys.peek().get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Any exception is only printed, so the steps after it are skipped and the RPC service may
        // stay unregistered.
        try {
            mBaseApplicationContext = new BaseApplicationContextImpl();
            mBaseApplicationContext.attachContext(this);
            
            DeviceInfo.createInstance(this.getApplicationContext());
            
            CookieSyncManager.createInstance(this.getApplicationContext());

            // The production address goes through Constants.url, which swaps in the lannera.server
            // property when it is set.
            HttpManager httpManager = new HttpManager(
                    this.getApplicationContext());

            //生产环境：RPC服务  测试环境：http://203.0.113.10:8080/childhood/
            registerService(RPCService.class.getName(), new RPCService(
                    httpManager, Constants.url("http://api.service.example/childhood/")));
        } catch (Exception e) {
            //不管怎样都要看到异常之后的log。
            e.printStackTrace();
        }
    }
    
    public void pushActivity(Activity activity) {
        // Only one cleared reference at the top is dropped before the push; cleared references
        // deeper in the stack remain until exit pops them.
        if(!mActivitys.isEmpty() && mActivitys.peek().get() == null) {
                mActivitys.pop();
        }
        WeakReference<Activity> activityReference = new WeakReference<Activity>(
                activity);
        mActivitys.push(activityReference);
        LogCatLog.v(TAG, "pushActivity(): "
                + activity.getComponentName().getClassName());
    }

    /**
     * 将Service注册到Application里。
     * 
     * @param name 服务的接口名
     * @param service 对应的服务实例
     * @return 返回注册结果，是否成功。
     */
    public <T> boolean registerService(String name, T service) {
        //判断Map里有没有对应的服务。
        if (mServices.containsKey(name)) {
            // A second registration under the same name is refused, and the first service is kept.
            return false;
        } else {
            mServices.put(name, service);
            return true;
        }
    }
    
    /**
     * 移除某个Activity对象。
     * @param activity Activity对象。
     */
    public void removeActivity(Activity activity) {
        // Scans from the bottom of the stack; if nothing matches, remove(null) leaves the stack
        // unchanged.
        WeakReference<Activity> activityWeakReference = null;
        for (WeakReference<Activity> weakReference : mActivitys) {
            if (null == weakReference.get()) {
                LogCatLog.w(TAG, "activity has be finallized.");
            } else if (weakReference.get() == activity) {
                activityWeakReference = weakReference;
                break;
            }
        }

        mActivitys.remove(activityWeakReference);
        LogCatLog.d("TodApp", "remove Activity:"
                + activity.getClass().getName());
    }
    
    /**
     * 切换请求地址
     * @param useTestServer 为真时使用测试环境地址，否则使用生产环境地址
     */
    public void updateRequrl(boolean useTestServer){
        // Looks the service up through App's instance and throws NullPointerException if it was
        // never registered.
        RPCService  rpcService = App.getAppInstance().findServiceByInterface(RPCService.class.getName());
        //生产环境：RPC服务  测试环境：http://203.0.113.10:8080/childhood/
        rpcService.setReqUrl(Constants.url(!useTestServer ? "http://api.service.example/childhood/":"http://203.0.113.10:8080/childhood/"));
    }

    public boolean writeIntoFile(String fileContent) {
        String content = fileContent + "\n";
        File file = FileUtils.getInst().getExtFile("error.log");
        // Any old error.log is deleted first, so the file holds only this content plus a newline;
        // false means creating or writing failed.
        if (file.exists())
            file.delete();
        boolean flag = FileUtils.getInst().createFile(file);
        if (flag) {
            flag = FileUtils.getInst().writeSimpleString(file, content);
        }
        return flag;
    }
}
