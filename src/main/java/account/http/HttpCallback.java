package account.http;

    /**
     * 结果回调类
     */
    public interface HttpCallback{

        /**
         * HttpConnect对象执行后的结果回调
         * @param connect 返回执行此次请求的connect对象
         * @param data 返回请求时传入的数据
         * @param errCode 300表示请求成功；否则表示请求失败
         * @param retMessage 请求成功时返回的Json字符串，失败时为null
         */
        public void onResult(HttpConnect connect, Object data, int errCode, String retMessage);
    }
