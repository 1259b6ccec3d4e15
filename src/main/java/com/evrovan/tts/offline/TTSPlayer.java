/*
 * Drives offline text-to-speech. play splits the text into sentences, starts a SynthTask thread on
 * the native synthesizer and runs an AudioPlayTask on a single-thread executor, and both report
 * back through messageHandler. messageHandler turns message codes into state changes, and
 * applyAudioState turns each change into one onStart, onPause or onEnd call. init or
 * initFromAssets must run first, since they set the listener, authentication manager and executor.
 * stop joins both threads before any new request begins.
 */
package com.evrovan.tts.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrovan.speech.authentication.AuthenticationManager;
import com.evrovan.speech.authentication.IAuthenticationUserListener;
import com.evrovan.tts.offline.listener.TTSPlayerListener;
import com.evrovan.tts.offline.task.AudioPlayTask;
import com.evrovan.tts.offline.task.SynthTask;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class TTSPlayer implements IAuthenticationUserListener {

	/**
	 * Values match the android.media.AudioManager stream constants; the chosen one is passed to
	 * AudioPlayTask.
	 */
	public final static int STREAM_VOICE_CALL = 0;
	public final static int STREAM_SYSTEM = 1;
	public final static int STREAM_RING = 2;
	public final static int STREAM_MUSIC = 3;
	public final static int STREAM_ALARM = 4;
	public final static int STREAM_NOTIFICATION = 5;
	public final static int STREAM_DTMF = 8;
	
	/**
	 * Total time reported by synthesis through message 17 and passed to onSynEnd.
	 */
	public Float sumTime=0.0f;

	/**
	 * A concurrent queue, so it can be filled and drained from different threads; stop clears it.
	 */
	public Queue<byte[]> WavQueue = new ConcurrentLinkedQueue<byte[]>(); //语音队列
	/**
	 * play and synthesizerData each add one entry. Each transition to idle or complete takes one
	 * entry for onEnd, or none if the queue is empty.
	 */
	public LinkedBlockingQueue<String> textQueue = new LinkedBlockingQueue<String>(); //文本队列

	
	private Context context;
	private int streamType=STREAM_MUSIC;
	private BufferedWriter logWriter=null;
	private boolean bWriteLog=false;
	private boolean authenticated = false;
	private AuthenticationManager authManager;
	private boolean checkExpiry = false;
	private enum AudioState{
		AUDIO_ON_IDLE,
		AUDIO_ON_PAUSE,
		AUDIO_ON_PLAY,
		AUDIO_ON_HANDLING,
		AUDIO_ON_COMPLETE
	}
	/**
	 * Atomic because pause and resume read it on the caller's thread while messageHandler sets it.
	 */
	private final AtomicReference<AudioState> audioState = new AtomicReference<AudioState>(AudioState.AUDIO_ON_IDLE);
	
	private SynthesizerJNI synthesizer=null;
	private SynthTask synthThread=null;
	private AudioPlayTask audioThread=null;
    /**
     * Guarded by synthEndLock: message 17 sets it, while message 16 and stop clear it.
     */
    public Boolean mSynthEnd = false;   //合成是否结束
    private final Object synthEndLock = new Object();
    private Handler syncHandler;     //同步播放任务的线程回调
    private Handler audioTaskHandler;  //音频播放任务的线程回调
	private TTSPlayerListener listener=null;
	private ExecutorService executor = null;
	
	private List<String> textList=null;
	private float speed = 0.8f;
    private float vol = 0.5f;
    private float reverbVol = 0.00f;
    private float mulPitch = 1.00f;
    private float addPitch = 0.00f;
    private boolean ifPlay = true;

    private boolean releaseSuccess = true;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this TTSPlayer, so all
     * listener callbacks run there.
     */
    private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 处理播放任务与合成任务发来的消息
			switch (msg.what) {
			// Code 0 carries an error code. notifyError moves to idle, which may call onEnd before
			// onError, then stop joins both tasks.
			case 0:
				notifyError(msg.arg1);
				stop();
				break;

			case 2:
                applyAudioState(AudioState.AUDIO_ON_PAUSE);
				break;

			// Codes 1 and 4 both mean playing; applyAudioState ignores a repeat of the current
			// state.
			case 1:
                applyAudioState(AudioState.AUDIO_ON_PLAY);
				break;

			case 3:
                applyAudioState(AudioState.AUDIO_ON_IDLE);
				break;

			case 9:
                applyAudioState(AudioState.AUDIO_ON_COMPLETE);
				break;

			case 4:
                applyAudioState(AudioState.AUDIO_ON_PLAY);
				break;
			case 8:
				notifySpeakProgress(msg.obj);
				break;

			// Codes 16 and 17 mark synthesis as running or finished; 17 also carries the total
			// time.
			case 16:
				synchronized(synthEndLock) {
					mSynthEnd = false;
				}
				break;

			case 17:
				Log.w("sogoutts", "syn end");
				synchronized(synthEndLock) {
					mSynthEnd = true;
					sumTime = (Float)msg.obj;
					listener.onSynEnd(sumTime);
					Log.d("liming","seg end");
				}
				break;
            case 18:
                // Code 18 carries one synthesized segment, whose characters are joined only for
                // the log.
                SynthesizerData data = (SynthesizerData)msg.obj;
				//写合成时对应的汉字到log中
                listener.onSegSyn(data.curChars, data.sylLenf, data.wavData);
                String texts = "";
                for (int i = 0; i < data.curChars.length; i++)
                    texts += data.curChars[i];
                writeLog("receive data of char: " + texts);
                break;

            case 10:
                // Code 10 is forwarded as message 1 to syncHandler. stop clears syncHandler, so it
                // must be set again before each request.
                if (syncHandler != null){
                    syncHandler.obtainMessage(1).sendToTarget();
                }
                break;
            default:
                break;
			}
		}
    	
    };

	public TTSPlayer()
	{
		synthesizer = SynthesizerJNI.getInstance();
		logWriter=null;
		// Must be set before any writeLog call, because both overloads format with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
	}

	private List<String> splitSentences(String s)
	{
		// Returns null for null or empty input. Splits on Chinese and ASCII sentence punctuation,
		// commas, CR and LF, and the '|' in the class splits too. For example "你好，世界!" gives
		// ["你好", "世界"], and input of only separators gives an empty list.
		if (s==null||s.length()<=0) return null;
		List<String> texts = new ArrayList<String>();
		String patternString = "[。|？|?|！|!|\r|\n|，|,]";

		String[] sentences = s.split(patternString);
		for (int i = 0; i < sentences.length; i++) {
			String curSentence = sentences[i].trim();
			if (curSentence.length() > 0)
				texts.add(curSentence);
		}

		return texts;
	}
	
	/**
	 * With a null listener nothing happens, as when init rejects its arguments.
	 */
	private void notifyError(int err) {
		if (listener!=null) {
            applyAudioState(AudioState.AUDIO_ON_IDLE);
			listener.onError(err);
		}
	}

	/**
	 * Returning on an unchanged state stops repeated messages from repeating callbacks. onEnd gets
	 * the text of the finished request, or "" when textQueue is empty.
	 */
	private void applyAudioState(AudioState newState){
        if (newState==audioState.get()) return;
        writeLog("ttsplayer receive audio state " + newState.toString());
        audioState.set(newState);
        switch (newState) {
            case AUDIO_ON_IDLE:
            case AUDIO_ON_COMPLETE: {
                String text = textQueue.poll();
                if (text == null) text = "";
                writeLog("call on End " + text);
                listener.onEnd(text);
                break;
            }
            case AUDIO_ON_HANDLING:
                break;
            case AUDIO_ON_PAUSE:
                listener.onPause();
                break;
            case AUDIO_ON_PLAY:
                writeLog("call on Start");
                listener.onStart();
                break;
        }
    }
    private void notifySpeakProgress(Object pro) {
		listener.onSpeakProgress((Float)pro);
	}
	
	/**
	 * Errors go through the handler, so notifyError and stop run on the handler's thread rather
	 * than the caller's.
	 */
	private void postErrorCode(int err) {
		if (messageHandler!= null) {
			Message msg = messageHandler.obtainMessage(0);
			msg.arg1 = err;
			msg.sendToTarget();
		}
	}

    /**
     * These getters read the current native values, not the fields the setters store.
     */
    public float getAddPitch()
    {
        return SynthesizerJNI.getAddPitch();
    }

    public boolean getIfPlay()
    {
        return ifPlay;
    }

    public List<String> getInputTexts()
    {
        return textList;
    }

    public float getMulPitch()
    {
        return SynthesizerJNI.getMulPitch();
    }

    public float getReverbVolume()
    {
        return SynthesizerJNI.getReverbVolume();
    }

    public float getSpeed()
    {
        return SynthesizerJNI.getSpeed();
    }

    public int getStreamType()
    {
        return streamType;
    }
    
    public float getVolume()
    {
        return SynthesizerJNI.getVolume();
    }

	public boolean init(Context context, final TTSPlayerListener listener)
	{
		return init(context,"",listener);
	}
	
	public boolean init(Context context, String libPath, final TTSPlayerListener _listener)
	{
		return init(context,libPath,_listener,streamType);
	}
	
    public boolean init(Context context1, String libPath, final TTSPlayerListener _listener, int type)
    {
        boolean result = false;
        // On bad arguments or a failed native load, the error is posted, false is returned and no
        // executor is created.
        if (context1==null || libPath == null || _listener == null)
        {
            postErrorCode(1);
        }else {

            this.listener = _listener;
			streamType = type;
			context = context1;

			authManager = AuthenticationManager.getInstance(this, context1);
			authManager.isAuthenticated(context);

			// An empty path, as passed by the shorter overload, selects the app's native library directory.
			if(libPath.isEmpty()){
            	libPath = context1.getApplicationInfo().nativeLibraryDir;
			}
			writeLog(libPath);
			long nStart = System.currentTimeMillis();
			// Both data files must exist in the chosen directory.
			boolean res = synthesizer.init(libPath+"/libdict.so", libPath + "/libsnd.so");
        	if (!res)
        	{
        	    postErrorCode(1);
        	}else {
				long nStop = System.currentTimeMillis();
				writeLog("initial finish, cost time " + (nStop - nStart) / 1000.0);
				// One worker thread, so audio tasks run one at a time in submission order.
				executor = Executors.newFixedThreadPool(1);
				result = true;
			}
        }
        return result;
    }
    
    public boolean initFromAssets(Context context, final TTSPlayerListener _listener)
    {
    	// Without a listener only the native load runs, and the listener, context, authentication
    	// and executor stay unset.
    	if (_listener != null) {
			this.listener = _listener;
			this.context = context;
			authManager = AuthenticationManager.getInstance(this, context);
			authManager.isAuthenticated(context);
			executor = Executors.newFixedThreadPool(1);
		}
        return SynthesizerJNI.initFromAsset(context.getAssets(), "libdict.so", "libsnd.so");
    }

	@Override
	public void onAuthenticationError(int errorCode, String errorMsg) {
		// play and synthesizerData read this flag right after calling isAuthenticated.
		authenticated = false;
	}

	@Override
	public void onAuthenticationSucceed() {
		authenticated = true;
	}

	/**
	 * Closes any earlier writer, then opens fileName and truncates it. Returns false if the open
	 * fails, since logWriter is then null. Lines are written only after setWriteLog(true).
	 */
	public boolean outputLog(String fileName) {
		Log.w("sogoutts", "write log file: "+fileName);
		try {
			if (logWriter!=null) {
				logWriter.flush();
				logWriter.close();
				logWriter = null;
			}
			logWriter = new BufferedWriter(new FileWriter(fileName));
		} catch(Exception ex) {
			Log.w("sogoutts", "initial log writer error: file name : " + fileName + " error: " + ex);
		}
		if (logWriter != null) return true;
		else return false;
	}

	public void pause()
	{
		// Only requests a pause; the pause state and onPause arrive later through message 2.
		if (audioState.get()==AudioState.AUDIO_ON_PLAY && audioThread != null)
			audioThread.requestPause();
	}

    
    public void play(String text, String id) 
    {
        // Any running request is stopped first, so a new play replaces the old one rather than
        // queuing. An unauthenticated call returns with no listener callback.
        stop();
		authManager.isAuthenticated(context);
		if (!authenticated){
			return;
		}else if(checkExpiry){

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			try {
				Date endtime = formatter.parse("2019-08-31 12:00:00");
				if(endtime.before(new Date())){
					text = "版本已过期";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        // Set directly instead of through applyAudioState so no callback fires. This ensures the
        // next PLAY, IDLE or COMPLETE message differs from the current state; without it, a
        // request ending in COMPLETE right after another would be ignored.
        audioState.set(AudioState.AUDIO_ON_HANDLING);
		textList = splitSentences(text);
        if (textList!=null && textList.size() > 0) {
			// The whole original text is queued, not the sentences, so onEnd returns it unchanged.
			textQueue.add(text);
			for(int i = 0; i < textList.size(); i++) {
				writeLog(textList.get(i));
			}
			// With ifPlay false only synthesis runs, and audio reaches the caller only through
			// onSegSyn.
			if (ifPlay){
				audioThread = new AudioPlayTask(this, messageHandler, streamType);
				executor.execute(audioThread);
			}
        	synthThread = new SynthTask(this, messageHandler, synthesizer);
        	synthThread.start();
        }
    }
    
    public void release()
    {
        // Unlike stop, this does not join the tasks. shutdownNow interrupts the executor's worker,
        // and removing handler messages stops any later callbacks.
        if(audioThread != null) {
            audioThread.requestStop();
            audioThread.release();
            audioThread = null;
        }
        if(synthThread != null) {
            synthThread.requestStop();
            synthThread.release();
            synthThread = null;
        }
		//任务队列中的所有任务都被移除执行
		if (executor !=null) {
			executor.shutdownNow();
			executor =null;
		}
		messageHandler.removeCallbacksAndMessages(null);
    }

	public void resume() {
		// Resubmits the same AudioPlayTask object, and only while the state is paused.
		if (audioState.get()==AudioState.AUDIO_ON_PAUSE) {
			if (audioThread != null){
				executor.execute(audioThread);
			}
		}
	}

	public void setAddPitch(float addPitch)
	{
		this.addPitch = addPitch;
		SynthesizerJNI.setAddPitch(this.addPitch);
	}

    public void setAudioTaskHandler(Handler handler)
    {
        audioTaskHandler = handler;
    }

	public void setIfPlay(boolean ifPlay)
    {
        this.ifPlay = ifPlay;
    }

    public void setInputTexts(List<String> texts)
    {
        this.textList = texts;
    }

    public void setMulPitch(float mulPitch)
    {
        // The negative value is still kept in the field, even though the native side is left
        // unchanged.
        this.mulPitch = mulPitch;

        //如果音高参数小于0就不设置
        if (mulPitch < 0)
        {
            return;
        }

        SynthesizerJNI.setMulPitch(this.mulPitch);
    }

    public void setReverbVolume(float reverbVol)
    {
    	this.reverbVol = reverbVol;
    	//如果混响音量小于0就不设置
        if (reverbVol < 0)
        {
            return;
        }
        SynthesizerJNI.setReverbVolume(this.reverbVol);
    }

    public void setSpeed(float speed)
    {
        // Clamped to the range 0.5 to 2.0: 0.3 becomes 0.5, 2.5 becomes 2.0, and 1.2 is kept. The
        // field defaults are not sent by the constructor or by init.
        if (speed < 0.5f) this.speed = 0.5f;
        else if (speed > 2.0f) this.speed = 2.00f; 
        else this.speed = speed;
        SynthesizerJNI.setSpeed(this.speed);
    }

    public void setStreamType(int type)
    {
        streamType = type; 
    }

    public void setSyncHandler(Handler hander)
    {
        syncHandler = hander;
    }

    public void setVolume(float volume)
    {
        vol = volume;
        
        //如果合成音量小于0就不设置
        if (vol < 0)
        {
            return;
        }
        SynthesizerJNI.setVolume(vol);
    }

	public void setWriteLog(boolean bWrite) {
		bWriteLog = bWrite;
	}

	public void setreleaseSuccess(boolean bwrite){
		releaseSuccess = bwrite;
	}

	public void stop() {
		// Stops are requested for both tasks before either is joined. The synth thread is joined
		// before the audio task, and the calling thread blocks until both end, including when
		// messageHandler calls stop on error.
		writeLog("stop begin");
		if(audioThread != null) {
			audioThread.requestStop();
		}
		writeLog("audio thread stopped");

        synchronized (synthEndLock) {
            mSynthEnd = false;
        }
		if(synthThread != null) {
			synthThread.requestStop();
		}
		writeLog("synth thread stopped");
		try {
			if (synthThread != null) {
				synthThread.join();
                // syncHandler is cleared together with the thread, so message 10 is dropped until
                // it is set again.
                syncHandler = null;
                synthThread = null;
                Log.d("liming","msync join");
            }
            writeLog("syn thread join");

            if (audioThread != null) {
                audioThread.join();
				audioThread = null;
                Log.d("liming","maudio join");
            }
            writeLog("audio thread join");
        } catch(Exception e) {
        }
        // Any exception from joining, such as InterruptedException, is swallowed, so the buffers
        // are still cleared.
        writeLog("wait for audio and syn threads stop");
        // textQueue is left alone; its entries are taken only by onEnd.
        WavQueue.clear();
        if (textList!=null) textList.clear();
        writeLog("stop over");
	}

    //暴露方法，使得合成功能能够脱离播放功能单独进行
    public void synthesizerData(String text) {
        // Same flow as play, except there is no sentence split, no audio task and no reset to the
        // handling state. The whole text becomes a single-entry textList.
        stop();
		authManager.isAuthenticated(context);
		if (!authenticated){
			return;
		}
        textQueue.add(text);
        textList = new ArrayList<String>();
        textList.add(text);
        synthThread = new SynthTask(this, messageHandler, synthesizer);
        synthThread.start();
    }

	private SimpleDateFormat dateFormat;
	/**
	 * Same as the String overload, for an int value.
	 */
	public void writeLog(int str) {
		String curString = Integer.toString(str);
		if (bWriteLog) {
			Log.w("sogoutts", dateFormat.format(new Date()) + " : " + curString);
			if (logWriter != null) {
				try {
					logWriter.write(dateFormat.format(new Date()) + " : " + curString);
					logWriter.newLine();
					logWriter.flush();
					Log.w("sogoutts", "write log: " + curString);
				} catch (Exception ex) {
					Log.w("sogoutts", "write log error: " + ex);
				}
			}
		}
	}
	/**
	 * Writes to logcat and the file only when bWriteLog is true. Each line is flushed at once, and
	 * write errors are only logged.
	 */
	public void writeLog(String str) {

		if (bWriteLog) {
			Log.w("sogoutts", dateFormat.format(new Date()) + " : " + str);
			if (logWriter != null) {
				try {
					logWriter.write(dateFormat.format(new Date()) + " : " + str);
					logWriter.newLine();
					logWriter.flush();
					Log.w("sogoutts", "write log: " + str);
				} catch (Exception ex) {
					Log.w("sogoutts", "write log error: " + ex);
				}
			}
		}
	}
}
