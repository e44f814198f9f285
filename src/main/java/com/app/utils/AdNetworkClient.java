package com.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.AngleApp.GoodMorningNightNature.R;
import com.google.android.gms.internal.ads.a01;
import com.google.android.gms.internal.ads.a51;
import com.google.android.gms.internal.ads.b01;
import com.google.android.gms.internal.ads.ba;
import com.google.android.gms.internal.ads.c01;
import com.google.android.gms.internal.ads.c10;
import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.ads.d01;
import com.google.android.gms.internal.ads.db0;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.kf0;
import com.google.android.gms.internal.ads.kt1;
import com.google.android.gms.internal.ads.mm1;
import com.google.android.gms.internal.ads.nu0;
import com.google.android.gms.internal.ads.om1;
import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.p8;
import com.google.android.gms.internal.ads.ql;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.uz0;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.vs0;
import com.google.android.gms.internal.ads.vz0;
import com.google.android.gms.internal.ads.yt;
import com.google.android.gms.internal.ads.zj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor gives the eight Object fields a different meaning and type. A method works only
 * on an instance built by its matching constructor; otherwise its casts throw ClassCastException.
 */
public final class AdNetworkClient {

    public Object context;
    public Object responseHolder;
    public Object connection;
    public Object outputStream;
    public Object responseBuilder;
    public Object paramsBuilder;
    public Object taskResult;
    public Object executor;


    /**
     * Builds the six-argument layout. outputStream holds the config, and its b flag decides
     * whether taskResult comes from an executor task or is already completed.
     */
    public static AdNetworkClient create(Context context, ExecutorService executor, uz0 environment, vz0 config) {
        final AdNetworkClient builder = new AdNetworkClient(context, executor, environment, config, new b01(), new c01());
        if (((vz0) builder.outputStream).b) {
            Task task = Tasks.call((Executor) builder.executor, new a01(builder, 0));
            builder.taskResult = task.addOnFailureListener((Executor) builder.executor,
                    new c10(builder, 24));
        } else {
            // Tasks.forResult yields an already-successful task, so later isSuccessful() checks
            // pass immediately.
            builder.taskResult = Tasks.forResult(((d01) builder.responseBuilder).zza());
        }
        // responseHolder always comes from an executor task, so it may still be running when
        // signals are read.
        Task task = Tasks.call((Executor) builder.executor, new a01(builder, 1));
        builder.responseHolder = task.addOnFailureListener((Executor) builder.executor,
                new c10(builder, 24));
        return builder;
    }

    public AdNetworkClient(Context context, ExecutorService executor, uz0 environment, vz0 config,
                            b01 primarySource, c01 secondarySource) {
        this.context = context;
        this.executor = executor;
        this.connection = environment;
        this.outputStream = config;
        this.responseBuilder = primarySource;
        this.paramsBuilder = secondarySource;
    }

    /**
     * Requires the eight-argument layout, with executor being an instance made by create(). If
     * responseHolder's task is still running or has failed, the secondary source is used, so this
     * never blocks.
     */
    public final HashMap baseSignals() {
        HashMap map = new HashMap();
        vz0 config = (vz0) this.context;
        AdNetworkClient globalSignals = (AdNetworkClient) this.executor;
        d01 fallbackSource = (d01) globalSignals.paramsBuilder;
        Task signalsTask = (Task) globalSignals.responseHolder;
        p8 fallback = fallbackSource.zza();
        p8 signals = signalsTask.isSuccessful() ? (p8) signalsTask.getResult() : fallback;
        map.put("v", config.a);
        map.put("gms", ((vz0) this.context).c);
        map.put("int", signals.u0());
        map.put("up", ((ba) this.outputStream).a);
        // A fresh Throwable records the call stack at the moment the signals are collected.
        map.put("t", new Throwable());
        com.google.android.gms.internal.ads.t_2 counters = (com.google.android.gms.internal.ads.t_2) this.taskResult;
        // Without counters, all eight t-keys are left out entirely instead of being given
        // defaults.
        if (counters != null) {
            map.put("tcq", counters.b);
            map.put("tpq", ((com.google.android.gms.internal.ads.t_2) this.taskResult).c);
            map.put("tcv", ((com.google.android.gms.internal.ads.t_2) this.taskResult).d);
            map.put("tpv", ((com.google.android.gms.internal.ads.t_2) this.taskResult).e);
            map.put("tchv", ((com.google.android.gms.internal.ads.t_2) this.taskResult).f);
            map.put("tphv", ((com.google.android.gms.internal.ads.t_2) this.taskResult).g);
            map.put("tcc", ((com.google.android.gms.internal.ads.t_2) this.taskResult).h);
            map.put("tpc", ((com.google.android.gms.internal.ads.t_2) this.taskResult).i);
        }
        return map;
    }

    /**
     * Uses the primary source unless taskResult's task has already succeeded, so an incomplete
     * task never blocks here.
     */
    public final HashMap collectSignals() {

        final HashMap baseSignals = this.baseSignals();
        AdNetworkClient globalSignals = (AdNetworkClient) this.executor;
        d01 primarySource = (d01) globalSignals.responseBuilder;
        Task p8Task = (Task) globalSignals.taskResult;
        p8 p8builder = primarySource.zza();
        if (p8Task.isSuccessful()) {
            p8builder = (p8) p8Task.getResult();
        }

        baseSignals.put("gai", ((vz0) this.context).b);
        baseSignals.put("did", p8builder.t0());
        // The value is h0() minus one; for example, an h0() of 1 is reported as 0.
        baseSignals.put("dst", p8builder.h0() - 1);
        baseSignals.put("doo", p8builder.e0());
        v9 networkInfo = (v9) this.responseBuilder;
        if (networkInfo != null) {
            long networkType;
            // Transport types: 4 = VPN, 1 = Wi-Fi, 0 = cellular; -1 when unknown.
            synchronized (v9.class) {
                NetworkCapabilities capabilities = (NetworkCapabilities) networkInfo.b;
                // VPN is tested first, so a VPN running over Wi-Fi reports 2, not 1. The reported
                // codes differ from the transport constants.
                if (capabilities != null && capabilities.hasTransport(4)) {
                    networkType = 2L;
                } else if (capabilities != null && ((NetworkCapabilities) networkInfo.b).hasTransport(1)) {
                    networkType = 1L;
                } else if (capabilities != null && ((NetworkCapabilities) networkInfo.b).hasTransport(0)) {
                    networkType = 0L;
                } else {
                    networkType = -1L;
                }
            }
            baseSignals.put("nt", networkType);
        }
        ka timer = (ka) this.paramsBuilder;
        if (timer != null) {
            // Reports b minus a only when d is true, and -1 otherwise.
            baseSignals.put("vs", timer.d ? timer.b - timer.a : -1L);
            ka current = (ka) this.paramsBuilder;
            // Read-and-reset: c becomes -1 after reading, so the next call reports -1 until c is
            // set again.
            long pending = current.c;
            current.c = -1L;
            baseSignals.put("vf", pending);
        }
        return baseSignals;

    }

    public final tp buildRequest() {
        // Needs executor to be a Uri and context a String. A null Uri passes a null ql, and a null
        // context becomes "".
        Uri uri = (Uri) this.executor;
        ql qlVar = null;
        if (uri != null) {
            List list = (List) this.responseBuilder;
            j41 g = (j41) this.paramsBuilder;
            qlVar = new ql(uri, list, g);
        }
        String str = (String) this.context;
        if (str == null) {
            str = "";
        }
        return new tp(str, new ge(0), qlVar, new zj(), yt.y, (gn) this.responseHolder);

    }

    /**
     * Needs an instance built with mode != 2, so that context holds the charset name. Every value
     * must be a String. Keys are appended unencoded and values are encoded; for example {a="x y"}
     * becomes "a=x+y". HashMap order is unspecified, so the pair order can vary. An empty map
     * posts an empty body.
     */
    public final JSONObject postJson(String s, HashMap<String, Object> hashMap) {
        this.paramsBuilder = new StringBuilder();
        int count = 0;
        for (String str : hashMap.keySet()) {
            try {
                // '&' goes before every pair except the first.
                if (count != 0) {
                    ((StringBuilder) this.paramsBuilder).append("&");
                }
                ((StringBuilder) this.paramsBuilder).append(str).append("=").append(URLEncoder.encode((String) hashMap.get(str), (String) this.context));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            count++;
        }
        try {
            // URL, connection and write errors are only printed. Reading is still attempted
            // afterwards.
            URL url = new URL(s);
            this.taskResult = url;
            this.connection = (HttpURLConnection) url.openConnection();
            ((HttpURLConnection) this.connection).setDoOutput(true);
            ((HttpURLConnection) this.connection).setRequestMethod("POST");
            ((HttpURLConnection) this.connection).setRequestProperty("Accept-Charset", (String) this.context);
            ((HttpURLConnection) this.connection).setReadTimeout(AppConfig.timeoutMillis);
            ((HttpURLConnection) this.connection).setConnectTimeout(AppConfig.timeoutMillis);
            ((HttpURLConnection) this.connection).connect();
            // Each call overwrites the shared fields, so one instance must serve one call at a
            // time.
            this.executor = ((StringBuilder) this.paramsBuilder).toString();
            this.outputStream = new DataOutputStream(((HttpURLConnection) this.connection).getOutputStream());
            ((DataOutputStream) this.outputStream).writeBytes((String) this.executor);
            ((DataOutputStream) this.outputStream).flush();
            ((DataOutputStream) this.outputStream).close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            // An HTTP error status makes getInputStream throw, and that is caught below. readLine
            // drops line breaks, so the lines are joined directly.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(((HttpURLConnection) this.connection).getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            this.responseBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                ((StringBuilder) this.responseBuilder).append(readLine);
            }
            Log.d("JSON Parser", "result: " + ((StringBuilder) this.responseBuilder).toString());
            try {
                this.responseHolder = new JSONObject(((StringBuilder) this.responseBuilder).toString());
            } catch (JSONException e4) {
                Log.e("JSON Parser", "Error parsing data " + e4.toString());
            }
        } catch (IOException e5) {
            e5.printStackTrace();
        }
        ((HttpURLConnection) this.connection).disconnect();
        // On a read or parse failure this returns the previous responseHolder, which is null on a
        // fresh instance.
        return (JSONObject) this.responseHolder;
    }

    public static AdNetworkClient createVerificationSession(d3.h_2 partner, String scriptContent, List verificationScriptResources) {
        com.bumptech.glide.c_2.a(partner, "Partner is null");
        com.bumptech.glide.c_2.a(scriptContent, "OM SDK JS script content is null");
        com.bumptech.glide.c_2.a(verificationScriptResources, "VerificationScriptResources is null");
        return new AdNetworkClient(partner, (WebView) null, scriptContent, verificationScriptResources, (String) null, d3.c_2.NATIVE);
    }

    /**
     * Resources are copied into a new list, so later changes to the caller's list do not affect
     * this one. Each resource is also keyed under a random UUID. A null list leaves both
     * collections empty.
     */
    public AdNetworkClient(d3.h_2 partner, WebView webView, String content, List resources, String customReferenceData, d3.c_2 location) {
        ArrayList resourceList = new ArrayList();
        this.responseBuilder = resourceList;
        this.paramsBuilder = new HashMap();
        this.connection = partner;
        this.outputStream = webView;
        this.context = content;
        this.responseHolder = location;
        if (resources != null) {
            resourceList.addAll(resources);
            for (d3.i_2 resource : (List<d3.i_2>) resources) {
                String id = UUID.randomUUID().toString();
                ((Map) this.paramsBuilder).put(id, resource);
            }
        }
        this.taskResult = customReferenceData;
        this.executor = null;
    }

    /**
     * Plain field assignment in the layout that baseSignals() and collectSignals() cast against.
     */
    public AdNetworkClient(vz0 config, AdNetworkClient globalSignals, ia requestInfo, ba uptimeInfo, v9 networkInfo, ka timer, com.google.android.gms.internal.ads.t_2 counters, vs0 extras) {
        this.context = config;
        this.executor = globalSignals;
        this.connection = requestInfo;
        this.outputStream = uptimeInfo;
        this.responseBuilder = networkInfo;
        this.paramsBuilder = timer;
        this.taskResult = counters;
        this.responseHolder = extras;
    }

    public AdNetworkClient(p00 component, Context context, String name) {
        // executor refers to this instance itself.
        this.executor = this;
        this.context = component;
        this.connection = om1.a(context);
        this.outputStream = om1.a(name);
        vm1 contextProvider = (vm1) this.connection;
        p00 owner = (p00) this.context;
        vm1 sharedProvider = owner.i0;
        this.responseBuilder = new nu0(contextProvider, sharedProvider, owner.j0);
        vm1 cachedProvider = mm1.b(new rq0(sharedProvider, 11));
        this.paramsBuilder = cachedProvider;
        vm1 appProvider = owner.h;
        om1 baseFactory = owner.z;
        vm1 builtProvider = (vm1) this.responseBuilder;
        kf0 defaults = n2.a_2.f;
        h00 ownerConfig = owner.e;
        vm1 combinedProvider = mm1.b(new c20(contextProvider, appProvider, baseFactory, builtProvider, cachedProvider, defaults, ownerConfig, 8));
        this.taskResult = combinedProvider;
        vm1 nameProvider = (vm1) this.outputStream;
        vm1 extraProvider = owner.E;
        this.responseHolder = mm1.b(new c20(baseFactory, contextProvider, nameProvider, combinedProvider, cachedProvider, ownerConfig, extraProvider, 9));
    }

    public AdNetworkClient(int mode) {
        // Any mode other than 2 sets up postJson. Mode 2 sets up buildRequest, leaving executor
        // and context null, so that call gets no ql and an empty string.
        if (mode != 2) {
            // Charset used to encode and request the POST form in postJson().
            this.context = "UTF-8";
            this.responseHolder = null;
            return;
        }
        this.connection = new com.google.android.gms.internal.ads.s_2(10);
        this.outputStream = new db0((Object) null);
        this.responseBuilder = Collections.emptyList();
        this.paramsBuilder = a51.e;
        this.taskResult = new com.google.android.gms.internal.ads.s_2(22);
        this.responseHolder = gn.a;
    }

    public AdNetworkClient(Context context) {
        // getResourceId(i, 0) returns 0 for an attribute that is not set.
        TypedArray array = context.obtainStyledAttributes(b2.b_2.c(context,
                com.google.android.material.datepicker.n_2.class.getCanonicalName(), R.attr.materialCalendarStyle).data,
                k1.a_2.n);
        this.context = kt1.l(context, array.getResourceId(4, 0));
        this.taskResult = kt1.l(context, array.getResourceId(2, 0));
        this.executor = kt1.l(context, array.getResourceId(3, 0));
        this.connection = kt1.l(context, array.getResourceId(5, 0));
        ColorStateList colors = b2.c_2.a(context, array, 7);
        this.outputStream = kt1.l(context, array.getResourceId(9, 0));
        this.responseBuilder = kt1.l(context, array.getResourceId(8, 0));
        this.paramsBuilder = kt1.l(context, array.getResourceId(10, 0));
        Paint paint = new Paint();
        this.responseHolder = paint;
        paint.setColor(colors.getDefaultColor());
        // recycle() must come after the last read from the array.
        array.recycle();
    }
}
