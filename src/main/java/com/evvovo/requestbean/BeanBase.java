/*
 * Subclasses supply a service address and a fastjson TypeReference for the BaseBean<T> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;

public abstract class BeanBase<T> {
	public abstract String myAddr();

	public abstract TypeReference<BaseBean<T>> myTypeReference();
}
