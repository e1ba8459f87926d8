/*
 * Base for clients whose replies are JSON. After HttpClientImp hands a non-empty body to success,
 * the body is parsed according to mode and the outcome goes to the HttpCallBack, followed by
 * onFinish. A reply may be wrapped in a result object and carry a code: 0 is success, 9001 goes to
 * onRZFail, and any other code fails with the message field. In the default mode the data node
 * becomes one genericClass bean, or one value per node registered with addNode, in registration
 * order.
 */
package com.ralsanex.xfj.http;

import android.content.Context;

import com.ralsanex.library.LibJsonParse;
import com.ralsanex.library.reflect.ReflectUtils;
import com.ralsanex.library.util.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 几乎可以处理所有类型的Http响应数据，定制map，根据需要定制不同的子类，进行特定的请求。适合于Bean
 * 封装适配模式:JBean,JBean[]
 */
public abstract class HttpClent<M> extends HttpClientImp<M> {
    /**
     * These values select the parser in parseJsonWithMode: 0 uses noDataJson, 1 uses commonJson
     * and 2 uses callBackJson. Any other value parses nothing.
     */
    public static final int MODE_HAS_DATANODE = 1; // 默认
    public static final int MODE_NO_DATANODE = 0; // 没有结果数据
    public static final int MODE_CALLBACK_JSON = 2; // 回调整个json数据
    protected int mode = MODE_HAS_DATANODE; // 默认节点

    protected boolean needCatch = false; // 是否需要缓存
    /**
     * Insertion order matters: the first registered node becomes the onSuccess bean, and the
     * remaining nodes become its extra values.
     */
    LinkedHashMap<String, Class<?>> classMap = null;// 节点名及其对应的bean
    LinkedHashMap<String, Class<?>> chaheMap = null;
    public int successCode = 1;

    protected Context mContext = null;
    /**
     * Target type for parseJson when no nodes are registered. setGenericClass ignores null, so
     * once set, this type is not cleared through that method.
     */
    Class<?> genericClass; // 核心JSON对象的类型
    Class<?>[] classes = null;

    /**
     * genericClass is still null at this point, and setGenericClass ignores a null argument, so
     * the type must be supplied later through setGenericClass.
     */
    public HttpClent(Context mContext) {
        init(mContext, null, genericClass, null);
    }

    public HttpClent(Context mContext, HttpCallBack<M> callBack,
            Class<?> genericClass, String urlPath) {
        super();
        init(mContext, callBack, genericClass, urlPath);
    }

    public HttpClent(Context mContext, HttpCallBack<M> callBack,
            Class<?> genericClass) {
        init(mContext, callBack, genericClass, null);
    }

    public HttpClent(Context mContext, Class<?> genericClass) {
        init(mContext, null, genericClass, null);
    }

    /**
     * HttpClientImp's constructor has already called creatParams once; this second call comes
     * after mContext is set. The server defaults to SERVER_URL, and a subclass can replace it once
     * super returns.
     */
    private void init(Context mContext, HttpCallBack<M> callBack,
            Class<?> genericClass, String urlPath) {
        this.mContext = mContext;
        // 初始化参数
        creatParams();

        this.callBack = callBack;
        setGenericClass(genericClass);
        setUrlPath(urlPath);
        /* 默认是服务器服务器 */
        setUrlServer(UrlControler.SERVER_URL);
    }

    /**
     * 设置是否缓存
     * 
     */
    public void setCatchAble(boolean needCatch) {
        this.needCatch = needCatch;
    }

    /**
     * 设置是否缓存
     * 
     */
    public void setCatchAble(HashMap<String, String> params) {
        if (classMap == null || classMap.size() <= 0) {
            return; // 没有解析map
        }
        Iterator<String> it = classMap.keySet().iterator();
        ArrayList<Object> oList = new ArrayList<Object>();
        while (it.hasNext()) {
            String next = it.next();
            Class<?> clz = classMap.get(next);
            String needCatchStr = params.get(next);
            boolean isBasic = ReflectUtils.isPrimitive(clz);
        }
    }

    /**
     * 添加解析的节点及其对应的bean类型
     * 
     * @param node
     *            :节点名
     * @param clz
     *            :节点对应的class,基本类型也需要给出。比如需要转换成int，那么给int.class或者
     *            Integer.class;如果需要转换成String，那么直接给String.class。
     */
    public void addNode(String node, Class<?> clz) {
        if (classMap == null) {
            classMap = new LinkedHashMap<String, Class<?>>();
        }
        classMap.put(node, clz);
    }

    /**
     * 接收到数据
     * 
     * @param result
     */
    @Override
    public void success(String result) {
        // Parsing reports onSuccess, onFailure or, in some cases, nothing. onFinish is called
        // afterwards, including after a caught parse error.
        parseBySetp(result);
        callBack.onFinish();
    }

    /**
     * Any exception from parsing is reported as a generic failure and the raw body is logged.
     * Examples are malformed JSON, a result value that is not an object, or data of the wrong
     * shape.
     */
    public void parseBySetp(String result) {
        try {
            parseJsonWithMode(result);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure(e, "数据异常，请稍后重试。");
            Logger.e("数据解析出错:" + result);
        }
    }

    /**
     * 根据mode解析json
     * 
     * @param result
     */
    private void parseJsonWithMode(String result) throws Exception {
        switch (mode) {
        case MODE_NO_DATANODE:
            noDataJson(new JSONObject(result));
            break;
        case MODE_HAS_DATANODE:
            commonJson(new JSONObject(result));
            break;
        case MODE_CALLBACK_JSON:
            callBackJson(new JSONObject(result));
            break;
        default:
            break;
        }
    }

    /**
     * 成功时回调data节点，没有code节点时回调整个json
     * 
     * @param jobj
     */
    private void callBackJson(JSONObject jobj) {
        // Mode 2: code 0 passes the raw data value as M. A reply without code is passed whole,
        // after the result object is unwrapped.
        if (jobj != null && jobj.has("result")) {// 确保result节点不为空
            jobj = jobj.optJSONObject("result");
        }
        if (jobj.has("code")) {
            int code = jobj.optInt("code");
            if (code == 0) {
                callBack.onSuccess((M) jobj.opt("data"), null);
            } else if (code == 9001) {
                // auth失效
                onRZFail(jobj.optString("message"));
            } else {
                callBack.onFailure(null, jobj.optString("message"));
            }
        } else {
            // 没有code节点，直接回调json
            callBack.onSuccess((M) jobj, null);
        }
    }

    /**
     * 认证失败
     * 
     * @param string
     */
    protected void onRZFail(String string) {
        // Hook for code 9001. By default it fails with the message, the same as any other code,
        // and subclasses can override it.
        callBack.onFailure(null, string);
    }

    /**
     * 没有data节点的解析，成功时回调message
     * 
     * @param jobj
     */
    private void noDataJson(JSONObject jobj) {
        // Mode 0: code 0 passes the message string as M. A reply without code triggers no
        // callback, so the caller sees only onFinish.
        if (jobj != null && jobj.has("result")) {// 确保result节点不为空
            jobj = jobj.optJSONObject("result");
        }

        if (jobj.has("code")) {
            int code = jobj.optInt("code");
            if (code == 0) {
                callBack.onSuccess((M) jobj.optString("message"), null);
            } else if (code == 9001) {
                // auth失效
                onRZFail(jobj.optString("message"));
            } else {
                callBack.onFailure(null, jobj.optString("message"));
            }
        }
    }

    /**
     * <b>func:</b>常规data节点json解析
     * 
     * @param jobj
     *            :result
     * @throws Exception
     *             json数据解析异常等
     */
    private void commonJson(JSONObject jobj) throws Exception {
        // Example: {"result":{"code":0,"data":[...]}} unwraps to the inner object and hands the
        // array to parseCoreJson, while {"code":3,"message":"x"} fails with "x".
        if (jobj != null && jobj.has("result")) {// 确保result节点不为空
            jobj = jobj.optJSONObject("result");
        }

        if (jobj.has("code")) {
            int code = jobj.optInt("code");
            if (code == 0) {
                parseCoreJson(jobj.opt("data"));
            } else if (code == 9001) {
                // auth失效
                onRZFail(jobj.optString("message"));
            } else {
                callBack.onFailure(null, jobj.optString("message"));
            }
        } else {
            // 没有code节点，直接解析json
            parseCoreJson(jobj);
        }
    }

    /**
     * <b>func:</b>解析接口核心数据，可以根据需要自定义解析
     * 
     * @param opt
     *            核心业务代码数据值
     */
    public void parseCoreJson(Object opt) throws Exception {
        // Null data stops here with neither onSuccess nor onFailure, so the caller sees only
        // onFinish.
        if (opt == null) {
            return;
        }
        // With nodes registered, opt must be a JSONObject, or the cast throws and parseBySetp
        // reports a failure. Example: nodes "list" with a bean class and "total" with int.class
        // give onSuccess(parsed list, [total]). A missing basic node yields null, and a basic node
        // that holds an object or array yields its JSON text.
        if (classMap != null && classMap.size() > 0) {
            // 多种类型
            Iterator<String> it = classMap.keySet().iterator();
            ArrayList<Object> oList = new ArrayList<Object>();
            while (it.hasNext()) {
                String next = it.next();
                Class<?> clz = classMap.get(next);
                boolean isBasic = ReflectUtils.isPrimitive(clz);
                boolean existedKey = ((JSONObject) opt).has(next);
                if (isBasic) {
                    Object objVal = null;
                    if (existedKey) {
                        objVal = getObjectByKey(next, clz,
                                (JSONObject) opt);
                        if (objVal instanceof JSONArray
                                || objVal instanceof JSONObject) {
                            objVal = objVal.toString();
                        }
                    }
                    oList.add(objVal);
                } else {
                    if (existedKey) {
                        Object jObj = ((JSONObject) opt).opt(next);
                        oList.add(parseJson(jObj, clz));
                    } else {
                        oList.add(null);
                    }
                }
            }
            // oList has one entry per node, so get(0) exists because classMap is non-empty. The
            // remaining entries are passed as an array, which is empty when only one node is
            // registered.
            callBack.onSuccess((M) oList.get(0),
                    oList.subList(1, oList.size()).toArray());
        } else {
            // Without nodes, the whole data value becomes the bean. A value that is neither a
            // JSONObject nor a JSONArray yields null.
            callBack.onSuccess((M) parseJson(opt, genericClass));
        }
    }

    /**
     * Reads a basic node according to its declared type. Float and double both use optDouble, so a
     * Float node arrives as a Double, and any unlisted type gets the raw value.
     */
    private Object getObjectByKey(String next, Class<?> clz,
            JSONObject jObj) {
        if (clz == int.class || clz == Integer.class) {
            return jObj.optInt(next);
        } else if (clz == long.class || clz == Long.class) {
            return jObj.optLong(next);
        } else if (clz == float.class || clz == Float.class
                || clz == double.class || clz == Double.class) {
            return jObj.optDouble(next);
        } else if (clz == String.class) {
            return jObj.optString(next);
        } else {
            return jObj.opt(next);
        }
    }

    /**
     * 解析jobj对象，JSONObject或者JSONArray
     * 
     * @param jobj
     */
    protected Object parseJson(Object jobj, Class<?> clz) {
        if (jobj instanceof JSONObject) {
            return LibJsonParse.getBean(clz, (JSONObject) jobj);
        } else if (jobj instanceof JSONArray) {
            return LibJsonParse.getBeans(clz, (JSONArray) jobj);
        }
        return null;
    }

    /**
     * <b>func:</b>设置核心JSON对象的类型，为null时不修改
     */
    public void setGenericClass(Class<?> clz) {
        if (clz != null) {
            genericClass = clz;
        }
    }

    /**
     * Reads the first type argument of the direct superclass rather than the genericClass field.
     * It returns null when that superclass is not parameterized.
     */
    public Class<?> getGenericClass() {
        Type type = this.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            return (Class<?>) p.getActualTypeArguments()[0];
        } else
            return null;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 设置json解析模式，默认模式节点解析，可以通过不解析节点，直接把result对象在调用处解析。
     * 
     * @param mode
     */
    public void setMode(int mode) {
        // The mode is read when a reply is parsed, so it must be set before the response arrives.
        this.mode = mode;
    }
}
