package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager: there are no vertex buffers without GL.
 */
public class VertexBufferObjectManager {
}
