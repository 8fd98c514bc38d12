/*
 * Hosts one of four AndEngine mini-games, chosen by the gameVolNum intent extra with values 11 to
 * 14. onCreate reads that number and the camera size before calling super. The engine callbacks
 * that follow all branch on gameType and use the camera fields. Per-stage loaders fill the
 * texture, music, sound and font maps. Those maps, together with the engine, camera and managers,
 * are handed to the stage's SceneController, and back, pause and resume are forwarded to it. The
 * content view layers an overlay ContainerLayout above the render surface.
 */
package com.sybenex.android.buff.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.sybenex.android.buff.game.base.FontLoader;
import com.sybenex.android.buff.game.base.MusicLoader;
import com.sybenex.android.buff.game.base.SceneController;
import com.sybenex.android.buff.game.base.SoundLoader;
import com.sybenex.android.buff.game.base.TextureLoader;
import com.sybenex.android.buff.game.engine.GameEngine;
import com.sybenex.android.buff.game.stage11.resource.Stage11FontLoader;
import com.sybenex.android.buff.game.stage11.resource.Stage11MusicLoader;
import com.sybenex.android.buff.game.stage11.resource.Stage11SoundLoader;
import com.sybenex.android.buff.game.stage11.resource.Stage11TextureLoader;
import com.sybenex.android.buff.game.stage11.scene.Stage11Scene;
import com.sybenex.android.buff.game.stage12.resource.Stage12FontLoader;
import com.sybenex.android.buff.game.stage12.resource.Stage12MusicLoader;
import com.sybenex.android.buff.game.stage12.resource.Stage12SoundLoader;
import com.sybenex.android.buff.game.stage12.resource.Stage12TextureLoader;
import com.sybenex.android.buff.game.stage12.scene.Stage12Scene;
import com.sybenex.android.buff.game.stage13.resource.Stage13FontLoader;
import com.sybenex.android.buff.game.stage13.resource.Stage13MusicLoader;
import com.sybenex.android.buff.game.stage13.resource.Stage13SoundLoader;
import com.sybenex.android.buff.game.stage13.resource.Stage13TextureLoader;
import com.sybenex.android.buff.game.stage13.scene.Stage13Scene;
import com.sybenex.android.buff.game.stage13.util.DimensionUtil;
import com.sybenex.android.buff.game.stage14.resource.Stage14FontLoader;
import com.sybenex.android.buff.game.stage14.resource.Stage14MusicLoader;
import com.sybenex.android.buff.game.stage14.resource.Stage14SoundLoader;
import com.sybenex.android.buff.game.stage14.resource.Stage14TextureLoader;
import com.sybenex.android.buff.game.stage14.scene.Stage14Scene;
import com.sybenex.android.buff.manager.AnalyticsHub;
import com.sybenex.android.buff.util.ActivityStack;
import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.LayoutParamsUtil;
import com.sybenex.android.buff.view.layout.ContainerLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class CommonGameActivity extends SimpleBaseGameActivity {

    /**
     * Extra keys read from the launching intent. A missing extra reads as 0.
     */
    public static String GAME_VOL_NUM_KEY = "gameVolNum"; // 게임 볼륨 넘버 키 값
    public static String CAMERA_WIDTH_KEY = "cameraWidth"; // Camera Width Key
    public static String CAMERA_HEIGHT_KEY = "cameraHeight"; // Camera Height Key

    // 게임 화면 위에 겹쳐지는 Container View.
    private ContainerLayout overlayView;

    /**
     * Values 11 to 14 select a stage. Any other value, including the default 0, loads no
     * resources, builds no scene and sends no start event.
     */
    private int gameType;
    /**
     * These maps are filled by loadResources and passed to the scene. They stay null when gameType
     * matches no stage.
     */
    private HashMap<String, ArrayList<ITextureRegion>> textureRegions;
    private HashMap<String, Sound> sounds;
    private HashMap<String, Music> music;
    private HashMap<String, IFont> fonts;
    /**
     * Null unless gameType is 11 to 14. Every use below is null-checked, and onCreateScene returns
     * it as is.
     */
    private SceneController scene;
    /**
     * Built in onCreateEngineOptions and later passed to the scene.
     */
    private Camera camera;
    /**
     * Camera size for stages other than 13, and the aspect ratio for stages 12 to 14.
     */
    private int cameraWidth;
    private int cameraHeight;

    /**
     * Each stage branch loads textures, music and sounds, in that order, and keeps each loader's
     * map. The font loader is only created in the branch and loaded once afterwards, with both the
     * texture and font managers.
     */
    private void loadResources() {
        TextureLoader textureLoader = null;
        MusicLoader musicLoader = null;
        SoundLoader soundLoader = null;
        FontLoader fontLoader = null;
        if (gameType == 11) {
            textureLoader = new Stage11TextureLoader();
            textureLoader.load(this, this.getTextureManager(), gameType);
            textureRegions = textureLoader.getTextureRegions();

            musicLoader = new Stage11MusicLoader();
            musicLoader.load(this, this.getMusicManager(), gameType);
            music = musicLoader.getMusics();

            soundLoader = new Stage11SoundLoader();
            soundLoader.load(this, this.getSoundManager(), gameType);
            sounds = soundLoader.getSounds();

            fontLoader = new Stage11FontLoader();
        } else if (gameType == 12) {
            textureLoader = new Stage12TextureLoader();
            textureLoader.load(this, this.getTextureManager(), gameType);
            textureRegions = textureLoader.getTextureRegions();

            musicLoader = new Stage12MusicLoader();
            musicLoader.load(this, this.getMusicManager(), gameType);
            music = musicLoader.getMusics();

            soundLoader = new Stage12SoundLoader();
            soundLoader.load(this, this.getSoundManager(), gameType);
            sounds = soundLoader.getSounds();

            fontLoader = new Stage12FontLoader();
        } else if (gameType == 13) {
            textureLoader = new Stage13TextureLoader();
            textureLoader.load(this, this.getTextureManager(), gameType);
            textureRegions = textureLoader.getTextureRegions();

            musicLoader = new Stage13MusicLoader();
            musicLoader.load(this, this.getMusicManager(), gameType);
            music = musicLoader.getMusics();

            soundLoader = new Stage13SoundLoader();
            soundLoader.load(this, this.getSoundManager(), gameType);
            sounds = soundLoader.getSounds();

            fontLoader = new Stage13FontLoader();
        } else if (gameType == 14) {
            textureLoader = new Stage14TextureLoader();
            textureLoader.load(this, this.getTextureManager(), gameType);
            textureRegions = textureLoader.getTextureRegions();

            musicLoader = new Stage14MusicLoader();
            musicLoader.load(this, this.getMusicManager(), gameType);
            music = musicLoader.getMusics();

            soundLoader = new Stage14SoundLoader();
            soundLoader.load(this, this.getSoundManager(), gameType);
            sounds = soundLoader.getSounds();

            fontLoader = new Stage14FontLoader();
        } else {
            // An unknown stage returns here, so the shared font step below never runs with a null
            // fontLoader.
            return;
        }
        fontLoader.load(this, this.getTextureManager(), this.getFontManager(), gameType);
        fonts = fontLoader.getFonts();
    }

    public ContainerLayout getOverlayView() {
        return overlayView;
    }

    /**
     * Exposes the engine's render surface, which onSetContentView creates.
     */
    public RenderSurfaceView getRenderSurfaceView() {
        return this.mRenderSurfaceView;
    }

    /**
     * Back goes to the scene instead of super, so this override itself never finishes the
     * activity. With no scene, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (scene != null) {
            scene.handleBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        // The extras are read before super.onCreate because AndEngine's BaseGameActivity.onCreate
        // calls onCreateEngineOptions and onCreateEngine, and both depend on gameType and the
        // camera size.
        Intent intent = this.getIntent();
        gameType = intent.getIntExtra(CommonGameActivity.GAME_VOL_NUM_KEY, 0);
        cameraWidth = intent.getIntExtra(CommonGameActivity.CAMERA_WIDTH_KEY, 0);
        cameraHeight = intent.getIntExtra(CommonGameActivity.CAMERA_HEIGHT_KEY, 0);

        // Virtual Keyboard 이 노출 시, layout 이 키보드 만큼 밀려나도록 설정.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(pSavedInstanceState);
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Stage 13 gets a GameEngine and every other stage a LimitedFPSEngine, both built with 60.
        if (gameType == 13) {
            return new GameEngine(pEngineOptions, 60);
        } else {
            return new LimitedFPSEngine(pEngineOptions, 60);
        }
    }

    @Override
    public EngineOptions onCreateEngineOptions() {

        if (gameType == 13) {
            // Stage 13 ignores the camera extras for its camera and uses DimensionUtil.scale of
            // 750 by 1334. Its aspect ratio below still comes from the extras.
            camera = new Camera(0, 0, DimensionUtil.scale(750), DimensionUtil.scale(1334));
        } else {
            camera = new Camera(0, 0, cameraWidth, cameraHeight);
        }

        EngineOptions engineOptions = null;
        // Stages 12 to 14 use RatioResolutionPolicy with the extras' ratio, so 720 by 1280 gives
        // 0.5625, and they turn on dithering. Any other type, including 11, fills the screen. A
        // zero height makes the float division give Infinity or NaN instead of throwing.
        switch (gameType) {
            default:
                engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
                break;
            case 12:
                engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                        new RatioResolutionPolicy(cameraWidth / (float)cameraHeight), camera);
                engineOptions.getRenderOptions().setDithering(true);
                break;
            case 13: {
                engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                        new RatioResolutionPolicy(cameraWidth / (float)cameraHeight), camera);
                engineOptions.getRenderOptions().setDithering(true);
                break;
            }
            case 14: {
                engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(cameraWidth / (float)cameraHeight), camera);
                engineOptions.getRenderOptions().setDithering(true);
                break;
            }
        }

        // Every stage gets sound and music, up to 10 simultaneous sound streams, and multitouch.
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(10);

        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        // 13, 14 번 게임은 화면이 꺼지지 않도록 유지
        if (gameType == 13 || gameType == 14) {
            engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_DIM);
        }
        return engineOptions;
    }

    @Override
    protected void onCreateResources() {
        this.loadResources();
    }

    @Override
    protected Scene onCreateScene() {
        // Scenes are built here because AndEngine runs onCreateResources first, so the maps are
        // already filled. An unknown type returns a null scene.
        if (gameType == 11) {
            scene = new Stage11Scene();
        } else if (gameType == 12) {
            scene = new Stage12Scene();
        } else if (gameType == 13) {
            scene = new Stage13Scene();
        } else if (gameType == 14) {
            scene = new Stage14Scene();
        }

        if (scene != null) {
            scene.initialize(this, gameType, mEngine, camera, this.getVertexBufferObjectManager(), this.getTextureManager(),
                    this.getSoundManager(), textureRegions, fonts, sounds, music);
        }

        return (Scene) scene;
    }

    @Override
    public void onDestroy() {
        // virtual keyboard 사라지도록 강제.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        }

        // The activity is taken off ActivityStack and the "minigame" session is ended before
        // super.onDestroy. Runtime.gc afterwards only asks the VM to collect.
        ActivityStack.getInstance().remove(this);
        AnalyticsHub.getInstance(this).getTracker().endSession("minigame");
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scene != null) {
            // The scene is paused after super.onPause. Resuming is forwarded from AndEngine's
            // onResumeGame rather than onResume.
            scene.pauseGame();
        }
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        if (scene != null) {
            scene.resumeGame();
        }
    }

    @Override
    protected void onSetContentView() {
        // Set outer view ContainerLayout having RenderSurfaceView.
        ContainerLayout containerLayout = new ContainerLayout(this);

        containerLayout.setLayoutParams(LayoutParamsUtil.create(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                                        Gravity.NO_GRAVITY, new Rect(0, 0, 0, 0)));
        containerLayout.setBackgroundColor(Color.BLACK);

        mRenderSurfaceView = new RenderSurfaceView(this);
        // The surface renders through this activity's engine and is sized by AndEngine's standard
        // surface layout params.
        mRenderSurfaceView.setRenderer(this.mEngine, this);
        mRenderSurfaceView.setLayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());

        // 게임의 그려지는 엔진 뷰들은 여기에.
        containerLayout.addView(mRenderSurfaceView);

        // overlay 성격의 뷰들은 여기에.
        overlayView = new ContainerLayout(this);
        overlayView.setLayoutParams(LayoutParamsUtil.create(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.NO_GRAVITY, new Rect(0, 0, 0, 0)));
        containerLayout.addView(overlayView);

        // outer view 인 containerLayout 을 content 로 설정.
        this.setContentView(containerLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.reportStart(this);

        // Sends the start report, then an event in the "게임" category carrying the stage's name
        // string. An unknown stage returns before the event is sent.
        String gameName = "";
        if (gameType == 11) {
            gameName = "몽키통통";
        } else if (gameType == 12) {
            gameName = "아처킹";
        } else if (gameType == 13) {
            gameName = "B&S토이런";
        } else if (gameType == 14) {
            gameName = "개스키";
        } else {
            return;
        }

        ActivityTracker.reportEvent(this, ActivityTracker.createEvent("게임", gameName, null, null));
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.reportStop(this);
    }
}
