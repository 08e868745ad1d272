/*
 * Stand-in for the game's native engine (libgame.so), which is not part of this code.
 * It implements Native's 18 native methods: each prints one line with its name and arguments
 * on standard output, so a run shows what the engine received and in which order, and the four
 * boolean ones return true. The lines are also kept until a test takes them through
 * Java_com_velbelia_application_Engine_take.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *received = NULL;
static size_t receivedLength = 0;

static void report(const char *format, ...)
{
	char line[4096];
	va_list arguments;
	va_start(arguments, format);
	vsnprintf(line, sizeof(line), format, arguments);
	va_end(arguments);

	printf("%s\n", line);
	fflush(stdout);

	size_t length = strlen(line);
	received = realloc(received, receivedLength + length + 2);
	memcpy(received + receivedLength, line, length);
	receivedLength += length;
	received[receivedLength++] = '\n';
	received[receivedLength] = '\0';
}

/* Copies a Java string into text, "null" for null. */
static const char *text(JNIEnv *env, jstring string, char *buffer, size_t size)
{
	if (string == NULL) {
		return "null";
	}
	const char *chars = (*env)->GetStringUTFChars(env, string, NULL);
	snprintf(buffer, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, string, chars);
	return buffer;
}

#define BOOL(value) ((value) ? "true" : "false")
#define NATIVE(name) JNICALL Java_com_velbelia_application_Native_##name

JNIEXPORT jboolean NATIVE(OnSurfaceCreated)(JNIEnv *env, jclass cls)
{
	report("OnSurfaceCreated()");
	return JNI_TRUE;
}

JNIEXPORT jboolean NATIVE(OnSurfaceChanged)(JNIEnv *env, jclass cls, jint width, jint height)
{
	report("OnSurfaceChanged(%d, %d)", width, height);
	return JNI_TRUE;
}

JNIEXPORT jboolean NATIVE(OnSurfaceDestroyed)(JNIEnv *env, jclass cls)
{
	report("OnSurfaceDestroyed()");
	return JNI_TRUE;
}

JNIEXPORT jboolean NATIVE(OnDrawFrame)(JNIEnv *env, jclass cls)
{
	report("OnDrawFrame()");
	return JNI_TRUE;
}

JNIEXPORT void NATIVE(OnTouchDown)(JNIEnv *env, jclass cls, jint index, jint id, jfloat x, jfloat y)
{
	report("OnTouchDown(%d, %d, %.1f, %.1f)", index, id, x, y);
}

JNIEXPORT void NATIVE(OnTouchMove)(JNIEnv *env, jclass cls, jint index, jint id, jfloat x, jfloat y)
{
	report("OnTouchMove(%d, %d, %.1f, %.1f)", index, id, x, y);
}

JNIEXPORT void NATIVE(OnTouchUp)(JNIEnv *env, jclass cls, jint index, jint id, jfloat x, jfloat y)
{
	report("OnTouchUp(%d, %d, %.1f, %.1f)", index, id, x, y);
}

JNIEXPORT void NATIVE(OnAdResponse)(JNIEnv *env, jclass cls, jstring module, jint bannerType, jboolean isAvailable, jstring parameter)
{
	char a[256], b[1024];
	report("OnAdResponse(%s, %d, %s, %s)", text(env, module, a, sizeof(a)), bannerType, BOOL(isAvailable), text(env, parameter, b, sizeof(b)));
}

JNIEXPORT void NATIVE(OnAdVideoResponse)(JNIEnv *env, jclass cls, jstring module, jboolean isAvailable)
{
	char a[256];
	report("OnAdVideoResponse(%s, %s)", text(env, module, a, sizeof(a)), BOOL(isAvailable));
}

JNIEXPORT void NATIVE(OnAdWillOpen)(JNIEnv *env, jclass cls, jstring module)
{
	char a[256];
	report("OnAdWillOpen(%s)", text(env, module, a, sizeof(a)));
}

JNIEXPORT void NATIVE(OnAdDidOpen)(JNIEnv *env, jclass cls, jstring module)
{
	char a[256];
	report("OnAdDidOpen(%s)", text(env, module, a, sizeof(a)));
}

JNIEXPORT void NATIVE(OnAdDidClose)(JNIEnv *env, jclass cls, jstring module)
{
	char a[256];
	report("OnAdDidClose(%s)", text(env, module, a, sizeof(a)));
}

JNIEXPORT void NATIVE(OnAdPointsReceived)(JNIEnv *env, jclass cls, jstring module, jint points)
{
	char a[256];
	report("OnAdPointsReceived(%s, %d)", text(env, module, a, sizeof(a)), points);
}

JNIEXPORT void NATIVE(StoreOnInitialized)(JNIEnv *env, jclass cls, jstring module, jboolean isInitialized)
{
	char a[256];
	report("StoreOnInitialized(%s, %s)", text(env, module, a, sizeof(a)), BOOL(isInitialized));
}

JNIEXPORT void NATIVE(StoreOnProductLoaded)(JNIEnv *env, jclass cls, jstring module, jboolean isAvailable, jstring productId, jstring title, jstring description, jstring price)
{
	char a[256], b[256], c[512], d[1024], e[256];
	report("StoreOnProductLoaded(%s, %s, %s, %s, %s, %s)", text(env, module, a, sizeof(a)), BOOL(isAvailable),
			text(env, productId, b, sizeof(b)), text(env, title, c, sizeof(c)), text(env, description, d, sizeof(d)), text(env, price, e, sizeof(e)));
}

JNIEXPORT void NATIVE(StoreOnProductPurchased)(JNIEnv *env, jclass cls, jstring module, jboolean isPurchased, jstring productId)
{
	char a[256], b[256];
	report("StoreOnProductPurchased(%s, %s, %s)", text(env, module, a, sizeof(a)), BOOL(isPurchased), text(env, productId, b, sizeof(b)));
}

JNIEXPORT void NATIVE(StoreOnPurchasesRestored)(JNIEnv *env, jclass cls, jstring module, jboolean isRestored, jobjectArray productIds)
{
	char a[256], b[256], list[2048] = "";
	if (productIds == NULL) {
		strcpy(list, "null");
	} else {
		jsize count = (*env)->GetArrayLength(env, productIds);
		strcat(list, "[");
		for (jsize i = 0; i < count; i++) {
			jstring id = (jstring) (*env)->GetObjectArrayElement(env, productIds, i);
			snprintf(list + strlen(list), sizeof(list) - strlen(list), "%s%s", i > 0 ? ", " : "", text(env, id, b, sizeof(b)));
			(*env)->DeleteLocalRef(env, id);
		}
		snprintf(list + strlen(list), sizeof(list) - strlen(list), "]");
	}
	report("StoreOnPurchasesRestored(%s, %s, %s)", text(env, module, a, sizeof(a)), BOOL(isRestored), list);
}

/* For the tests: the lines received since the last call. */
JNIEXPORT jstring JNICALL Java_com_velbelia_application_Engine_take(JNIEnv *env, jclass cls)
{
	jstring lines = (*env)->NewStringUTF(env, received != NULL ? received : "");
	receivedLength = 0;
	if (received != NULL) {
		received[0] = '\0';
	}
	return lines;
}
