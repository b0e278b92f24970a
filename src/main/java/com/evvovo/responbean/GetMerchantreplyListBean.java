package com.evvovo.responbean;

/**
 * Item of the family-A merchant review reply: the same as GetMerchantreplyListRsp (the reviews in
 * list, their average in avg).
 */
public class GetMerchantreplyListBean extends GetMerchantreplyListRsp {
}
