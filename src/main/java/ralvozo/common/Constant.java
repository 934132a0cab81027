package ralvozo.common;

public class Constant {
    /**
     * Every upload URL below is built from this prefix, so changing it moves all four log
     * endpoints together. The system property ralvozo.url sets it.
     */
    private final static String URL_HEAD = System.getProperty("ralvozo.url", "http://datahost.example:18044/RalvoZo");

    public static final String URL_LOGIN = URL_HEAD + "/login/log";
    public static final String URL_ERROR_LOG = URL_HEAD + "/error/log";
    public static final String URL_EVENT = URL_HEAD + "/event/log";
    public static final String URL_PAY = URL_HEAD + "/pay/log";

    /**
     * Data Upload type
     */
    public static final String INSTANT_UPLOAD = "0"; // 即时上传
    /**
     * Upload type values are stored and compared as strings, so "0" and "1" must match what the
     * database and server hold.
     */
    public static final String SAVEUP_LOAD = "1"; // 延时上传

    /**
     * job type
     */
    public static final String TASK_COMPLETE = "2"; // 作业完成
    public static final String TASK_STOP = "3"; // 停止
    public static final String TASK_UPLOAD = "0"; // 上传
    public static final String TASK_UPLOADING = "1"; // 上传中

    public static final String HTTP_POST = "POST";
    public static final String HTTP_GET = "GET";

    /**
     * Limit on failed upload attempts for a record, tracked through the upload_count column the
     * beans update.
     */
    public static final int UPLOAD_MAXCOUNT = 5; // 上传失败最大次数

    // 测试错误日志使用
    public static final boolean DEBUG_ERROR_TEST = false;
}
