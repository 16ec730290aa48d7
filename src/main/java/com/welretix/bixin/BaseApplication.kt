/*
 * Provides a base Application that installs MultiDex when the base context is attached and sets up
 * LogUtils in onCreate. The debug flag controls the logging: both the master log switch and
 * console output follow isDebug. isDebug and isMainProcess look up their values once and keep them
 * in nullable fields for later calls. initCrash registers a CrashUtils listener that logs each
 * crash report at error level.
 */
package com.welretix.bixin

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils

open class BaseApplication : Application() {

    private var debugValue: Boolean? = null
    private var mainProcessValue: Boolean? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when initialisation starts.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        initLog()
    }

    private fun initLog() {
        // The finished config is logged at info level through its toString, so the active settings
        // are printed whenever logging is on.
        LogUtils.i(
                LogUtils.getConfig()
                    // 设置 log 总开关，包括输出到控制台和文件，默认开
                    .setLogSwitch(isDebug())
                    // 设置是否输出到控制台开关，默认开
                    .setConsoleSwitch(isDebug())
                    // 设置 log 全局标签，默认为空
                    // 当全局标签不为空时，我们输出的 log 全部为该 tag，
                    // 为空时，如果传入的 tag 为空那就显示类名，否则显示 tag
                    .setGlobalTag(null)
                    // 设置 log 头信息开关，默认为开
                    .setLogHeadSwitch(true)
                    // 打印 log 时是否存到文件的开关，默认关
                    .setLog2FileSwitch(false)
                    // 当自定义路径为空时，写入应用的/cache/log/目录中
                    .setDir("")
                    // 当文件前缀为空时，默认为"util"，即写入文件为"util-yyyy-MM-dd$fileExtension"
                    .setFilePrefix("")
                    // 输出日志文件后缀
                    .setFileExtension(".log")
                    // 设置 EXTRA Head，默认为空
                    .addFileExtraHead("ExtraKey", "ExtraValue")
                    .toString()
        )
    }

    private fun initCrash() {
        CrashUtils.init(object : CrashUtils.OnCrashListener {
            override fun onCrash(crashInfo: CrashUtils.CrashInfo) {
                // The extra header is added before the report is converted to text, so it appears
                // in the logged crash output.
                crashInfo.addExtraHead("extraKey", "extraValue")
                LogUtils.e(crashInfo.toString())
            }
        })
    }

    /**
     * 是否为调试版本，首次调用时缓存结果
     */
    fun isDebug(): Boolean {
        // Null means the value has not been looked up yet; the first result is then reused for the
        // life of the object.
        if (debugValue == null) {
            debugValue = AppUtils.isAppDebug()
        }
        return debugValue!!
    }

    fun isMainProcess(): Boolean {
        // The main-process check is cached the same way on first call.
        if (mainProcessValue == null) {
            mainProcessValue = ProcessUtils.isMainProcess()
        }
        return mainProcessValue!!
    }

}
