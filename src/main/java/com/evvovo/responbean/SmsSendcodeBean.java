package com.evvovo.responbean;

import java.io.Serializable;

public class SmsSendcodeBean implements Serializable{
    private static final long serialVersionUID = 1L;
	public int state ;//	int	状态 0：发送失败 1：发送发送成功
    public int recode;//	State为1时才返回	供数据流量统计的编号
    public int userid;
    public String msg;//  String	通知消息默认请见示例
    /**
     * Read gift only after checking state, since a failed send leaves it null.
     */
    public String gift;//String	发送的内容所包含的红包内容 发送失败则为null
}
