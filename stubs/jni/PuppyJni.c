/* Stand-in for the game's native engine, libPuppyJni.so: it implements the natives that the Java
 * declares and writes a line for each call, with its arguments, to stderr (Java's System.err). */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jfieldID errId = (*env)->GetStaticFieldID(env, sys, "err", "Ljava/io/PrintStream;");
	jobject err = (*env)->GetStaticObjectField(env, sys, errId);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_calralix_jni_JNICommonNotify_notifyConfigurationChanged(JNIEnv *env, jclass cls)
{
	say(env, "engine: notifyConfigurationChanged()");
}

JNIEXPORT void JNICALL Java_com_calralix_jni_JNICommonNotify_notifySizeChanged(JNIEnv *env, jclass cls,
		jint viewW, jint viewH, jint screenW, jint screenH)
{
	char line[128];
	snprintf(line, sizeof line, "engine: notifySizeChanged(%d, %d, %d, %d)", viewW, viewH, screenW, screenH);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_calralix_jni_JNILoginNotify_notifyNeedRelogin(JNIEnv *env, jclass cls)
{
	say(env, "engine: notifyNeedRelogin()");
}
