/*
 * Turns any Throwable from a request into a ResponeThrowable carrying a numeric code from ERROR
 * and a readable message. handleException tests the exception type in a fixed order and picks the
 * code and message prefix per branch, most branches appending the original message after " >>> ".
 */
package com.raltedor.http.exception;

import android.net.ParseException;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 云端响应异常封装类
 */
public class ExceptionHandle {

  /**
   * Status codes used as switch labels; they all fall through to default, so every HTTP status
   * gets the same result.
   */
  private static final int UNAUTHORIZED = 401;
  private static final int FORBIDDEN = 403;
  private static final int NOT_FOUND = 404;
  private static final int REQUEST_TIMEOUT = 408;
  private static final int INTERNAL_SERVER_ERROR = 500;
  private static final int BAD_GATEWAY = 502;
  private static final int SERVICE_UNAVAILABLE = 503;
  private static final int GATEWAY_TIMEOUT = 504;

  /**
   * Never returns null, and the original exception is kept as the cause. Example: an
   * UnknownHostException with message "x" gives code 1002 and message "网络错误 >>> x"; a null message
   * is appended as the text "null".
   */
  public static ResponeThrowable handleException(Throwable e) {
    ResponeThrowable ex;

    if (e instanceof HttpException) {
      HttpException httpExc = (HttpException) e;
      ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);

      switch (httpExc.code()) {
        case UNAUTHORIZED:
        case FORBIDDEN:
        case NOT_FOUND:
        case REQUEST_TIMEOUT:
        case INTERNAL_SERVER_ERROR:
        case BAD_GATEWAY:
        case SERVICE_UNAVAILABLE:
        case GATEWAY_TIMEOUT:
        default:
          ex.message = "网络错误";  //均视为网络错误
          break;
      }
      return ex;

      //服务器返回的异常
    } else if (e instanceof ServerException) {
      // Server errors keep their own code instead of one from ERROR, and the message joins the
      // exception's message field with getMessage().
      ServerException resultException = (ServerException) e;
      ex = new ResponeThrowable(resultException, resultException.code);
      ex.message = resultException.message + e.getMessage();
      return ex;

      //Json解析的异常
    } else if (e instanceof JSONException || e instanceof ParseException) {
      ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
      ex.message = "解析错误 >>> " + e.getMessage();
      return ex;

      //连接失败
    } else if (e instanceof ConnectException) {
      ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
      ex.message = "连接失败 >>> " + e.getMessage();
      return ex;

      //域名未找到
    } else if (e instanceof UnknownHostException) {
      ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
      ex.message = "网络错误 >>> " + e.getMessage();
      return ex;

      //证书验证失败
    } else if (e instanceof SSLHandshakeException) {
      ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
      ex.message = "证书验证失败 >>> " + e.getMessage();
      return ex;

      //连接超时
    } else if (e instanceof ConnectTimeoutException) {
      ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
      ex.message = "请求超时 >>> " + e.getMessage();
      return ex;

      //响应超时
    } else if (e instanceof SocketTimeoutException) {
      ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
      ex.message = "服务器响应超时 >>> " + e.getMessage();
      return ex;
    } else if (e instanceof NullPointerException) {
      ex = new ResponeThrowable(e, ERROR.UNKNOWN);
      ex.message = "NullPointerException >>> " + e.getMessage();
      return ex;
    } else {
      ex = new ResponeThrowable(e, ERROR.UNKNOWN);
      ex.message = "未知错误 >>> " + e.getMessage();
      return ex;
    }
  }


  /**
   * 约定异常
   */
  public class ERROR {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    static final int NETWORD_ERROR = 1002;
    /**
     * 协议出错
     */
    static final int HTTP_ERROR = 1003;

    /**
     * 证书出错
     */
    static final int SSL_ERROR = 1005;

    /**
     * 连接超时
     */
    static final int TIMEOUT_ERROR = 1006;
  }

  /**
   * The public message field is separate from getMessage(), which, through the cause constructor,
   * returns the cause's toString().
   */
  public static class ResponeThrowable extends Exception {
    public int code;
    public String message;

    public ResponeThrowable(Throwable throwable, int code) {
      super(throwable);
      this.code = code;
    }
  }

  private class ServerException extends RuntimeException {
    public int code;
    String message;
  }
}
