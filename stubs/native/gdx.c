/*
 * Stand-in for libGDX 0.9.9's native library on Arm Linux, where Maven Central serves none: the native
 * methods that the wallpaper reaches, written from their Java callers. Matrices are 4x4 column major
 * (val[column * 4 + row]); images are decoded by Debian's stb_image.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <math.h>
#include <stb/stb_image.h>

#define M(m, row, col) (m)[(col) * 4 + (row)]

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass c, jint numBytes) {
	return (*env)->NewDirectByteBuffer(env, calloc(numBytes, 1), numBytes);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env, jclass c,
		jfloatArray src, jobject dst, jint numFloats, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, (*env)->GetDirectBufferAddress(env, dst));
}

/* mata = mata * matb */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass c, jfloatArray mata, jfloatArray matb) {
	float a[16], b[16], r[16];
	(*env)->GetFloatArrayRegion(env, mata, 0, 16, a);
	(*env)->GetFloatArrayRegion(env, matb, 0, 16, b);
	for (int row = 0; row < 4; row++)
		for (int col = 0; col < 4; col++) {
			float sum = 0;
			for (int k = 0; k < 4; k++) sum += M(a, row, k) * M(b, k, col);
			M(r, row, col) = sum;
		}
	(*env)->SetFloatArrayRegion(env, mata, 0, 16, r);
}

/* Inverts in place by Gauss-Jordan elimination with partial pivoting; false when the matrix is singular. */
JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass c, jfloatArray values) {
	double a[4][8];
	float m[16];
	(*env)->GetFloatArrayRegion(env, values, 0, 16, m);
	for (int row = 0; row < 4; row++)
		for (int col = 0; col < 4; col++) {
			a[row][col] = M(m, row, col);
			a[row][col + 4] = row == col;
		}
	for (int col = 0; col < 4; col++) {
		int pivot = col;
		for (int row = col + 1; row < 4; row++)
			if (fabs(a[row][col]) > fabs(a[pivot][col])) pivot = row;
		if (a[pivot][col] == 0) return JNI_FALSE;
		for (int k = 0; k < 8; k++) {
			double t = a[col][k];
			a[col][k] = a[pivot][k];
			a[pivot][k] = t;
		}
		double p = a[col][col];
		for (int k = 0; k < 8; k++) a[col][k] /= p;
		for (int row = 0; row < 4; row++) {
			if (row == col) continue;
			double f = a[row][col];
			for (int k = 0; k < 8; k++) a[row][k] -= f * a[col][k];
		}
	}
	for (int row = 0; row < 4; row++)
		for (int col = 0; col < 4; col++) M(m, row, col) = (float)a[row][col + 4];
	(*env)->SetFloatArrayRegion(env, values, 0, 16, m);
	return JNI_TRUE;
}

/* Each vector (x, y, z, 1) times the matrix, divided by w. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3FIII(JNIEnv *env, jclass c, jfloatArray mat,
		jfloatArray vecs, jint offset, jint numVecs, jint stride) {
	float m[16];
	(*env)->GetFloatArrayRegion(env, mat, 0, 16, m);
	float *v = (*env)->GetFloatArrayElements(env, vecs, NULL);
	for (int i = 0; i < numVecs; i++) {
		float *p = v + offset + i * stride, r[4];
		for (int row = 0; row < 4; row++) r[row] = M(m, row, 0) * p[0] + M(m, row, 1) * p[1] + M(m, row, 2) * p[2] + M(m, row, 3);
		for (int k = 0; k < 3; k++) p[k] = r[k] / r[3];
	}
	(*env)->ReleaseFloatArrayElements(env, vecs, v, 0);
}

/* Decodes an image; nativeData gets the handle (the pixels' address), width, height and format. */
JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass c, jlongArray nativeData,
		jbyteArray buffer, jint offset, jint len, jint requestedFormat) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	int width, height, format;
	/* formats 1 to 4 are alpha, luminance-alpha, RGB and RGBA: one byte a component, as stb gives them */
	int wanted = requestedFormat >= 1 && requestedFormat <= 4 ? requestedFormat : 0;
	unsigned char *pixels = stbi_load_from_memory((unsigned char *)bytes + offset, len, &width, &height, &format, wanted);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
	if (pixels == NULL) return NULL;
	if (wanted) format = wanted;
	jlong data[4] = {(jlong)(intptr_t)pixels, width, height, format};
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pixels, (jlong)width * height * format);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass c, jlong pixmap) {
	stbi_image_free((void *)(intptr_t)pixmap);
}

/* Blending and scaling apply to drawing between pixmaps, which nothing here does. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass c, jint blend) {
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass c, jint scale) {
}
