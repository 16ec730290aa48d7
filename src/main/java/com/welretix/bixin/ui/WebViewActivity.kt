/*
 * Shows web content in an in-app WebView, or hands a URL to the system browser. The companion
 * helpers put title, url, content and textZoom into an Intent extra. onCreate reads these extras
 * back, applies WebView settings first, and then loads the raw HTML content, or the URL when no
 * content is given. When no title is passed, the page's own title fills the header.
 */
package com.welretix.bixin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welretix.bixin.R
import com.welretix.bixin.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebViewBinding

    companion object {
        /**
         * 浏览网页
         * @param context
         * @param title 显示标题
         * @param url URL地址
         */
        fun start(context: Context, title: CharSequence?, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // NEW_TASK lets callers start this screen from a non-Activity Context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 使用系统浏览器浏览网页
         * @param context
         * @param url URL地址
         */
        fun startWithSystem(context: Context, url: String) {
            // Only this path checks the URL format. A blank or invalid URL shows a toast, and
            // nothing is opened.
            if (url.isBlank() || !RegexUtils.isURL(url)) {
                ToastUtils.showShort(R.string.url_error)
                return
            }
            // ACTION_VIEW lets the system choose which installed app handles the URL.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /**
         * 浏览网页内容
         * @param context
         * @param title 显示标题
         * @param content 网页内容
         * @param textZoom 文字大小百分比
         */
        fun startWithContent(context: Context, title: CharSequence?, content: String, textZoom: Int = 200) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("textZoom", textZoom)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { onBackPressed() }
        // The title can be null. The header is then filled later in onReceivedTitle.
        binding.tvTitle.text = intent.getStringExtra("title")

        // Settings are applied before anything is loaded, so the first page already uses them,
        // including textZoom.
        initWebView()

        val content = intent.getStringExtra("content")

        // Non-blank content takes precedence over the URL. Content holding only whitespace falls
        // back to the url extra.
        if(content.isNullOrBlank()){
            val url = intent.getStringExtra("url")
            // With neither content nor a URL, a toast is shown. The activity stays open with an
            // empty WebView.
            if (url.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.url_error)
                return
            }
            binding.webView.loadUrl(url)
        }else{
            // The base URL and history URL are null. The string is rendered as HTML decoded as
            // UTF-8.
            binding.webView.loadDataWithBaseURL(null, content, "text/HTML", "UTF-8", null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(){
        binding.webView.settings.javaScriptEnabled = true //设置使用够执行JS脚本
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true //允许JS自动打开窗口
        // This reads the extra set by startWithContent. For example, a content page started with
        // the default shows text at 200 percent, and a page started by URL shows it at 100.
        binding.webView.settings.textZoom = intent.getIntExtra("textZoom", 100)//设置文字缩小百分比，默认值为 100。
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT //使用默认缓存
        binding.webView.settings.domStorageEnabled = true //开启DOM存储功能
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webView.settings.setGeolocationEnabled(true)

        // 设置可以访问文件
        binding.webView.settings.allowFileAccess = true

        binding.webView.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                // The about:blank placeholder title is skipped so it never appears in the header.
                if (title == "about:blank")
                    return
                // 未传入标题时使用网页标题
                if (intent.getStringExtra("title").isNullOrEmpty()){
                    binding.tvTitle.text = title
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The default implementation returns false, so the link is followed inside this
                // WebView rather than in an external app.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

    }



}
