/*
 * Base for game scenes that takes the engine, activity, vertex buffer manager and camera from the
 * shared ResourcesManager. The constructor calls createScene, so subclasses build their content
 * there; subclass field initializers have not run yet at that point.
 */
package com.welnetia.base;

import android.app.Activity;

import com.renlavio.activity.ShakeCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    /**
     * These initializers run before the constructor body, so they are already set when createScene
     * is called.
     */
    protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
    protected Engine engine = resourcesManager.engine;
    protected Activity activity = resourcesManager.activity;
    protected VertexBufferObjectManager vbom = resourcesManager.vbom;
    protected ShakeCamera camera = resourcesManager.camera;
    
    public BaseScene()
    {
    	createScene();
    }
    
    public abstract void createScene();
    public abstract void onBackKeyPressed();
    public abstract SceneManager.SceneType getSceneType();
    public abstract void disposeScene();
    
}
