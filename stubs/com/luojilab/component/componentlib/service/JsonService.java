/*
 * Stand-in for the DDComponent JSON service (com.luojilab.component.componentlib), which no
 * registry serves: turns an object into JSON, handed on to fastjson.
 */
package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

public interface JsonService {

    String toJsonString(Object instance);

    class Factory {
        private static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return new JsonService() {
                @Override
                public String toJsonString(Object instance) {
                    return JSON.toJSONString(instance);
                }
            };
        }
    }
}
