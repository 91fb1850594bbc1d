/*
 * Adapts fastjson to ARouter's SerializationService, so objects passed as route extras are written
 * to and read from JSON strings.
 */
package com.solvivel.doctor.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class ARouterObjectBean implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String s, Class<T> aClass) {
        return JSON.parseObject(s, aClass);
    }

    @Override
    public String object2Json(Object o) {
        return  JSON.toJSONString(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        // Takes a Type instead of a Class so generic targets keep their type arguments when
        // parsed.
        return JSON.parseObject(s,type);
    }
}
