/*
 * Shows and hides the fragment's progress bar, injects page scripts that hide or remove ad-like
 * elements and route picture-in-picture requests to the native bridge, and blocks some requests
 * and navigations. Each hook derives the lowercase host, and hosts under either own-site domain or
 * on the AdHosts whitelist are exempt from ad handling. shouldInterceptRequest answers blocked
 * subresources with an empty body, using the AdHosts list plus port and digit heuristics.
 * shouldOverrideUrlLoading hands non-web schemes to other apps and cancels scripted main-frame
 * jumps between foreign hosts. onPageFinished also updates the bottom menu from the finished host.
 */
package app.browser;

import binding.ProgressBinding;
import cn.brilero.app.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

/** WebViewClient with ad-element hiding, ad-host blocking, and PiP injection. */
public final class AdBlockClient extends WebViewClient {
    /**
     * The owning fragment; onPageStarted and onPageFinished read its binding without a null check,
     * so the binding must still be set when they run.
     */
    public final BrowserFragment fragment;

    public AdBlockClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the progress bar, then injects the picture-in-picture shim on every host and, for
     * foreign hosts only, the early element-hiding style.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressBinding binding = fragment.binding;
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        // Reports picture-in-picture as supported and replaces requestPictureInPicture on all
        // video elements so the call reaches the native bridge when present; the promise resolves
        // with the element either way, so page code awaiting it does not fail.
        if (view != null) view.evaluateJavascript(
                "(function(){\n" +
                "    try{\n" +
                "        Object.defineProperty(document,'pictureInPictureEnabled',{get:function(){return true;},configurable:true});\n" +
                "    }catch(e){}\n" +
                "    HTMLVideoElement.prototype.requestPictureInPicture=function(){\n" +
                "        if(window.AndroidPip)window.AndroidPip.enterPip();\n" +
                "        return Promise.resolve(this);\n" +
                "    };\n" +
                "})();", null);
        String uriHost = Uri.parse(url).getHost();
        String host = uriHost != null ? uriHost.toLowerCase(Locale.ROOT) : "";
        // Prefixing a dot makes the suffix test match the domain and its subdomains but not
        // lookalikes: shop.appsite.example becomes .shop.appsite.example and matches, while
        // fakeappsite.example becomes .fakeappsite.example and does not. A missing host becomes
        // empty and counts as foreign.
        boolean isOwnSite = ("." + host).endsWith(".appsite.example") || ("." + host).endsWith(".appsite-mirror.example");
        // At page start the head may not exist yet, so the style insertion retries every 10 ms
        // until it does, and the injected flag keeps it to one style element. window.open is
        // replaced with a stub returning null, so scripted pop-ups get nothing.
        if (!isOwnSite && !AdHosts.isWhitelisted(host) && view != null)
            view.evaluateJavascript(
                    "(function(){\n" +
                    "    var injected=false;\n" +
                    "    function injectCSS(){\n" +
                    "        if(injected)return;\n" +
                    "        if(!document.head){setTimeout(injectCSS,10);return;}\n" +
                    "        var s=document.createElement('style');\n" +
                    "        s.textContent='[id^=\"ad\"i],[class^=\"ad-\"],[class*=\"-ad-\"],.ad,.ads,.advert,.advertisement,[class*=\"ad-box\"],[class*=\"ads-box\"],[class*=\"ad-banner\"],[class*=\"ad-tip\"],[class*=\"ad-wrap\"],[id*=\"banner\"i],[class*=\"banner\"i],[class*=\"sponsor\"i],[class*=\"promote\"i],[class*=\"guanggao\"i],iframe[src*=\"ad\"]{display:none!important;height:0!important;overflow:hidden!important}';\n" +
                    "        document.head.appendChild(s);\n" +
                    "        injected=true;\n" +
                    "    }\n" +
                    "    injectCSS();\n" +
                    "    var h=location.hostname;\n" +
                    "    if(!('.'+h).endsWith('.appsite.example')&&!('.'+h).endsWith('.appsite-mirror.example')){\n" +
                    "        window.open=function(){return null;};\n" +
                    "    }\n" +
                    "})();", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false leaves the load to the WebView, and true means this client handled or
        // cancelled it; a request without a URL is left to the WebView.
        if (request == null || request.getUrl() == null) return false;
        String url = request.getUrl().toString();
        if (url == null) return false;
        Uri u = request.getUrl();
        String scheme = u != null ? u.getScheme() : "";
        // A URL with no scheme gets an empty one, which is neither http nor https and so goes to
        // the external-app branch below.
        if (scheme == null) scheme = "";

        // intent: URLs are never loaded in the WebView, and true is returned even when parsing
        // fails. Clearing component and selector and adding BROWSABLE limits the page to
        // activities that accept browsable implicit intents, so a link cannot name a specific
        // component. With no matching activity, browser_fallback_url, if present and http or https,
        // is loaded instead.
        if (scheme.equals("intent")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(fragment.G().getPackageManager()) != null) {
                    fragment.K(intent);
                } else {
                    String fallback = intent.getStringExtra("browser_fallback_url");
                    String fallbackScheme = fallback != null ? Uri.parse(fallback).getScheme() : null;
                    if (view != null && ("http".equalsIgnoreCase(fallbackScheme) || "https".equalsIgnoreCase(fallbackScheme))) view.loadUrl(fallback);
                }
            } catch (Exception ignored) {}
            return true;
        }

        // Redirect non-HTTP schemes (mailto:, tel:, market:, etc.) to external apps
        if (!scheme.equals("http") && !scheme.equals("https")) {
            try {
                // Only a missing handler is swallowed; the link is consumed either way, so the
                // WebView never tries to render a non-web scheme.
                fragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException ignored) {}
            return true;
        }

        // A main-frame navigation without a user gesture, such as a scripted redirect but not a
        // server redirect, is cancelled unless the current or the new host is own site or
        // whitelisted. For example, a script on news.example moving to pop.example is stopped,
        // while a tap on the same link, a server redirect, or any subframe load, goes through.
        if (request.isForMainFrame() && !request.hasGesture() && !request.isRedirect()) {
            // An unknown current page gives an empty host, which is neither own site nor
            // whitelisted, so the decision then rests on the new host alone.
            String currentHost = "";
            if (view != null) {
                String curUrl = view.getUrl();
                if (curUrl != null) {
                    String h = Uri.parse(curUrl).getHost();
                    if (h != null) currentHost = h.toLowerCase(Locale.ROOT);
                }
            }
            String newHost = "";
            Uri uri = request.getUrl();
            if (uri != null) {
                String h = uri.getHost();
                if (h != null) newHost = h.toLowerCase(Locale.ROOT);
            }
            boolean currentIsOwnSite = ("." + currentHost).endsWith(".appsite.example")
                    || ("." + currentHost).endsWith(".appsite-mirror.example");
            boolean newIsOwnSite = ("." + newHost).endsWith(".appsite.example")
                    || ("." + newHost).endsWith(".appsite-mirror.example");
            // All four tests must fail to cancel; one own-site or whitelisted host on either side
            // lets the navigation through.
            if (!currentIsOwnSite && !newIsOwnSite
                    && !AdHosts.isWhitelisted(currentHost)
                    && !AdHosts.isWhitelisted(newHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the progress bar, injects the fuller ad cleanup on foreign hosts, patches videos for
     * picture-in-picture on every host, and sets the bottom menu's checkable state from the
     * finished URL.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        BrowserFragment f = fragment;
        ProgressBinding binding = f.binding;
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);

        String uriHost = Uri.parse(url).getHost();
        String host = uriHost != null ? uriHost.toLowerCase(Locale.ROOT) : "";
        boolean isOwnSite = ("." + host).endsWith(".appsite.example") || ("." + host).endsWith(".appsite-mirror.example");
        // Unlike the start-time script, the style is added only if a head already exists.
        // checkFixed removes a fixed or sticky element whose class or id matches the ad keywords,
        // whose bottom parses below 150 and whose height is 1 to 299 pixels: bottom 20px with
        // height 60 is removed, while bottom auto parses as NaN and stays. removeAdBox takes an
        // element whose whole text is one of three labels and whose class contains ad, and removes
        // the nearest of up to three ancestors below the body with an ad-box class. The observer
        // checks added nodes but not their descendants.
        if (!isOwnSite && !AdHosts.isWhitelisted(host) && view != null)
            view.evaluateJavascript(
                    "(function(){\n" +
                    "    var s=document.createElement('style');\n" +
                    "    s.textContent='[id^=\"ad\"i],[class^=\"ad-\"],[class*=\"-ad-\"],.ad,.ads,.advert,.advertisement,[class*=\"ad-box\"],[class*=\"ads-box\"],[class*=\"ad-banner\"],[class*=\"ad-tip\"],[class*=\"ad-wrap\"],[id*=\"banner\"i],[class*=\"banner\"i],[class*=\"sponsor\"i],[class*=\"promote\"i],[class*=\"guanggao\"i],iframe[src*=\"ad\"]{display:none!important;height:0!important;overflow:hidden!important}';\n" +
                    "    document.head&&document.head.appendChild(s);\n" +
                    "    var h=location.hostname;\n" +
                    "    if(!('.'+h).endsWith('.appsite.example')&&!('.'+h).endsWith('.appsite-mirror.example')){\n" +
                    "        window.open=function(){return null;};\n" +
                    "    }\n" +
                    "    function isAdEl(el){\n" +
                    "        var t=((el.className||'')+' '+(el.id||'')).toLowerCase();\n" +
                    "        return /\\bad\\b|\\bads\\b|advert|banner|float|popup|overlay|promo|sponsor|guanggao|tuiguang/.test(t);\n" +
                    "    }\n" +
                    "    function checkFixed(el){\n" +
                    "        if(!el||el.nodeType!==1)return;\n" +
                    "        var cs=getComputedStyle(el);\n" +
                    "        if((cs.position==='fixed'||cs.position==='sticky')\n" +
                    "            &&parseFloat(cs.bottom||'999')<150\n" +
                    "            &&el.offsetHeight>0&&el.offsetHeight<300\n" +
                    "            &&isAdEl(el)){el.remove();}\n" +
                    "    }\n" +
                    "    function removeAdBox(el){\n" +
                    "        if(!el||el.nodeType!==1)return;\n" +
                    "        var txt=el.textContent||'';\n" +
                    "        var cls=(el.className||'').toLowerCase();\n" +
                    "        if((txt==='\u5e7f\u544a'||txt==='AD'||txt==='advertisement')&&cls.indexOf('ad')!==-1){\n" +
                    "            var p=el.parentElement;\n" +
                    "            var level=0;\n" +
                    "            while(p&&p!==document.body&&level<3){\n" +
                    "                var pc=(p.className||'').toLowerCase();\n" +
                    "                if(/\\bads-box\\b|\\bad-box\\b|conch-ads/.test(pc)){p.remove();return;}\n" +
                    "                p=p.parentElement;\n" +
                    "                level++;\n" +
                    "            }\n" +
                    "        }\n" +
                    "        if(/conch-ads|ad-box/.test(cls)){el.remove();}\n" +
                    "    }\n" +
                    "    document.querySelectorAll('*').forEach(function(el){checkFixed(el);removeAdBox(el);});\n" +
                    "    new MutationObserver(function(ms){\n" +
                    "        ms.forEach(function(m){m.addedNodes.forEach(function(n){checkFixed(n);removeAdBox(n);});});\n" +
                    "    }).observe(document.documentElement,{childList:true,subtree:true});\n" +
                    "})();", null);

        // Skipped unless the bridge is present. Each video is made to report
        // disablePictureInPicture as false and to call the bridge; added nodes are patched whether
        // they are videos or contain videos.
        if (view != null)
            view.evaluateJavascript(
                    "(function(){\n" +
                    "    if(!window.AndroidPip)return;\n" +
                    "    function patchVideo(v){\n" +
                    "        try{Object.defineProperty(v,'disablePictureInPicture',{get:function(){return false;},configurable:true});}catch(e){}\n" +
                    "        v.requestPictureInPicture=function(){\n" +
                    "            window.AndroidPip.enterPip();\n" +
                    "            return Promise.resolve(v);\n" +
                    "        };\n" +
                    "    }\n" +
                    "    document.querySelectorAll('video').forEach(patchVideo);\n" +
                    "    new MutationObserver(function(ms){\n" +
                    "        ms.forEach(function(m){m.addedNodes.forEach(function(n){\n" +
                    "            if(n.tagName==='VIDEO')patchVideo(n);\n" +
                    "            else if(n.querySelectorAll)n.querySelectorAll('video').forEach(patchVideo);\n" +
                    "        });});\n" +
                    "    }).observe(document.documentElement,{childList:true,subtree:true});\n" +
                    "})();", null);

        BrowserHost host2 = f.host;
        // Group 0 of the bottom menu is exclusively checkable only while an own-site page is
        // shown; a cleared host skips the update.
        if (host2 != null)
            ((BottomNavigationView) ((MainActivity) host2).binding.bottomNav).getMenu().setGroupCheckable(0, isOwnSite, true);
    }

    /**
     * Checks run in order and the first hit decides: own-site hosts pass, an empty block list lets
     * everything through including the port and digit heuristics, and whitelisted hosts pass.
     * After that, exact, parent-domain, port-path and digit tests each block with an empty
     * text/plain body.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request == null) return null;
        Uri requestUri = request.getUrl();
        if (requestUri == null) return null;
        String urlStr = requestUri.toString();
        if (urlStr == null) return null;
        String host = "";
        Uri hostUri = request.getUrl();
        if (hostUri != null) {
            String h = hostUri.getHost();
            if (h != null) host = h.toLowerCase(Locale.ROOT);
        }
        boolean isOwnSite = ("." + host).endsWith(".appsite.example") || ("." + host).endsWith(".appsite-mirror.example");
        if (isOwnSite) return super.shouldInterceptRequest(view, request);
        if (AdHosts.blockedHosts.isEmpty()) return super.shouldInterceptRequest(view, request);
        Uri uri;
        try {
            uri = Uri.parse(urlStr);
        } catch (Exception e) {
            return super.shouldInterceptRequest(view, request);
        }
        String pLower = uri.getHost();
        if (pLower == null) return super.shouldInterceptRequest(view, request);
        String hostLower = pLower.toLowerCase(Locale.ROOT);
        if (AdHosts.isWhitelisted(hostLower)) return super.shouldInterceptRequest(view, request);
        if (AdHosts.blockedHosts.contains(hostLower))
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        boolean matched = false;
        // Walks the parent domains: for a.b.ads.example it tries b.ads.example, ads.example and
        // example, so a listed entry blocks all its subdomains.
        int idx = StringsKt.indexOf(hostLower, '.', 0, false);
        while (idx != -1) {
            String suffix = hostLower.substring(idx + 1);
            if (AdHosts.blockedHosts.contains(suffix)) { matched = true; break; }
            idx = StringsKt.indexOf(hostLower, '.', idx + 1, false);
        }
        if (matched) return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        // Ad-like paths on non-standard ports
        if (uri.getPort() > 0 && !ArraysKt.asList(new Integer[]{80,443,8080,8443}).contains(uri.getPort())) {
            String p = uri.getPath();
            String ppLower = "";
            if (p != null) ppLower = p.toLowerCase(Locale.ROOT);
            for (String ap : ArraysKt.asList(new String[]{"/sc/","/ad/","/ads/","/track/","/pixel/","/beacon/","/stat/"})) {
                if (StringsKt.indexOf(ppLower, ap, 0, false) >= 0)
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
        }
        // A first label of ten or more characters with at least eight digits
        int dot = StringsKt.indexOf(hostLower, '.', 0, false);
        String sub = hostLower;
        if (dot != -1) sub = sub.substring(0, dot);
        if (sub.length() >= 10) {
            int n = 0;
            for (int i = 0; i < sub.length(); i++) { if (Character.isDigit(sub.charAt(i))) n++; }
            if (n >= 8) return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, request);
    }

}
