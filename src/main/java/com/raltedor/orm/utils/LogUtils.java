/*
 * Sends messages to Android Logcat only when ORMManager reports debug mode, and reads that flag
 * once when the class loads. Overloads that take only a message log under the fixed prefix tag.
 * Overloads that take a tag fall back to that prefix when the tag is empty. Overloads that take a
 * Throwable build their tag from the calling class, method and line. The string-only overloads
 * replace a null or empty message with a fixed placeholder text.
 */
package com.raltedor.orm.utils;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.orm.ORMManager;

/**
 * 统一管理Logcat输出
 * 日志输出工具类
 */
public class LogUtils {

    private final static String TAG = "demo.orm >>> ";
 

    
    /**
     * Assigned only in the static block, so a later change to the ORMManager setting is not seen
     * by this class.
     */
    private static boolean isDebug = false;
    
    /**
     * Throws as well as being private, so even a reflective instantiation fails.
     */
    private LogUtils(){
        //禁止实例化
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    static {
        isDebug = ORMManager.isDebug();
    }

    /**
     * 生成Tag
     */
    private static String generateTag() {
        // Frame 0 is generateTag, frame 1 is the public LogUtils method, frame 2 is its caller;
        // this holds only when generateTag is called directly from one of those methods.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // Drops the package, e.g. "com.x.Foo" becomes "Foo"; a nested class keeps its "$" form,
        // e.g. "Foo$Bar".
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        // TAG is a non-empty constant, so the prefix is always added, giving e.g. "demo.orm >>>
        // :Foo.bar(L:42)".
        tag = TextUtils.isEmpty(TAG) ? tag : TAG + ":" + tag;
        return tag;
    }
    
    //---------------------logCat info level---------------------start
    
    public static void i(String msg){
        if(isDebug){
        	 // A null or empty message still produces a visible line instead of an empty entry.
        	 Log.i(TAG, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }
    
    public static void v(String msg){
        if(isDebug){
        	 Log.v(TAG, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }

    public static void d(String msg){
        if(isDebug){
        	 Log.d(TAG, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }

    public static void e(String msg){
        if(isDebug){
        	 Log.e(TAG, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }
    
    public static void i(String tag,String msg){
    	if(isDebug){
    		// An empty or null tag falls back to the shared prefix, so messages still group under
    		// one filter.
    		Log.i(TextUtils.isEmpty(tag)?TAG:tag, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
    	}
    }

    public static void d(String tag,String msg){
        if(isDebug){
            Log.d(TextUtils.isEmpty(tag)?TAG:tag, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }

    public static void v(String tag,String msg){
        if(isDebug){
            Log.v(TextUtils.isEmpty(tag)?TAG:tag, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }

    public static void e(String tag,String msg){
        if(isDebug){
            Log.e(TextUtils.isEmpty(tag)?TAG:tag, TextUtils.isEmpty(msg)?"打印信息为：null":msg);
        }
    }
    
    public static void i(String msg,Throwable tr){
    	if(isDebug){
    		// Unlike the string-only overloads, the message is passed through unchanged, with no
    		// placeholder for null.
    		Log.i(generateTag(), msg, tr);
    	}
    }

    public static void d(String msg,Throwable tr){
        if(isDebug){
            Log.d(generateTag(), msg, tr);
        }
    }

    public static void v(String msg,Throwable tr){
        if(isDebug){
            Log.v(generateTag(), msg, tr);
        }
    }
    //---------------------logCat info level---------------------end

    //---------------------logCat warn level---------------------start
    public static void w(String msg,Throwable tr){
        if(isDebug){
            Log.w(generateTag(), msg, tr);
        }
    }
    //---------------------logCat warn level---------------------end
    //---------------------logCat error level---------------------start
    public static void e(String msg,Throwable tr){
        if(isDebug){
            Log.e(generateTag(), msg, tr);
        }
    }
    //---------------------logCat error level---------------------end

}
