package app.render;

import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL 渲染器
 */
public final class FrameRenderer implements GLSurfaceView.Renderer {

    /**
     * 绘制
     * @param gl gl
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Spins until target moves from null to the shared renderer; finally always puts null
        // back, even after an exception.
        try {
            // 自旋直到占用成功
            while (!((AtomicReference)RendererHolder.renderer.getTarget()).compareAndSet(null, RendererHolder.renderer)) {
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            ((AtomicReference)RendererHolder.renderer.getTarget()).set(null);
        }
    }

    /**
     * surface 创建
     * @param gl gl
     * @param config 配置
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    /**
     * surface 状态变化
     * @param gl gl
     * @param width w
     * @param height h
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }
}
