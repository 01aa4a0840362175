/*
 * Bottom sheet that records microphone audio to one 3GP file in the external cache, plays it back,
 * and on Done posts the file path on the default EventBus as a FilePathModel. Start and stop
 * buttons toggle each other's enabled state, while the MediaRecorder and MediaPlayer live in
 * fields that the stop methods and onStop release and clear. onViewCreated must run before any
 * button so the path is set, and each recording overwrites the same file.
 */
package np.net.dynamic.dynamiccems.ui.teacher;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.event.FilePathModel;

import org.greenrobot.eventbus.EventBus;

public class VoiceRecordFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private Button fvrBtnstartRecord;
    private Button fvrBtnstopRecord;
    private Button fvrBtnstartPlay;
    private Button fvrBtnstopPlay;

    /**
     * Static, so the path is shared by every instance of this fragment and outlives it; it is
     * filled in onViewCreated.
     */
    private static String mFileName;

    private MediaRecorder mRecorder = null;
    private MediaPlayer   mPlayer = null;

    public VoiceRecordFragment() { }

    public static VoiceRecordFragment newInstance() {
        Bundle args = new Bundle();

        VoiceRecordFragment fragment = new VoiceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        fvrBtnstartRecord = view.findViewById(R.id.fvr_btnstartRecord);
        fvrBtnstopRecord = view.findViewById(R.id.fvr_btnstopRecord);
        fvrBtnstartPlay = view.findViewById(R.id.fvr_btnstartPlay);
        fvrBtnstopPlay = view.findViewById(R.id.fvr_btnstopPlay);
        Button fvrBtnDone = view.findViewById(R.id.fvr_btnDone);

        fvrBtnstartRecord.setOnClickListener(this);
        fvrBtnstopRecord.setOnClickListener(this);
        fvrBtnstartPlay.setOnClickListener(this);
        fvrBtnstopPlay.setOnClickListener(this);
        fvrBtnDone.setOnClickListener(this);

        // getContext() and getExternalCacheDir() are dereferenced directly, so this needs an
        // attached fragment and available external storage.
        mFileName = getContext().getExternalCacheDir().getAbsolutePath();
        mFileName += "/audio.3gp";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fvr_btnstartRecord:
                startRecording();
                fvrBtnstartRecord.setEnabled(false);
                fvrBtnstopRecord.setEnabled(true);
                break;

            case R.id.fvr_btnstopRecord:
                stopRecording();
                fvrBtnstopRecord.setEnabled(false);
                fvrBtnstartRecord.setEnabled(true);
                break;

            case R.id.fvr_btnstartPlay:
                startPlaying();
                fvrBtnstartPlay.setEnabled(false);
                fvrBtnstopPlay.setEnabled(true);
                break;

            case R.id.fvr_btnstopPlay:
                stopPlaying();
                fvrBtnstopPlay.setEnabled(false);
                fvrBtnstartPlay.setEnabled(true);
                break;

            case R.id.fvr_btnDone:
                // Done stops any running recording first so the file is finalized before its path
                // is posted and the sheet closes.
                if (mFileName == null) return;

                stopRecording();
                EventBus.getDefault().post(new FilePathModel(mFileName));
                dismiss();
                break;
        }
    }

    private void startPlaying() {
        // A new player is created on every start; prepare() loads the file synchronously, and an
        // IOException is only logged, leaving mPlayer set but not playing.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            Log.e("tag", "prepare() failed");
        }
    }

    private void stopPlaying() {
        if (mPlayer == null) return;

        try {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startRecording() {
        // MediaRecorder requires this order: audio source, output format, output file, then
        // encoder, all before prepare() and start().
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            Log.e("tag", "prepare() failed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        if (mRecorder == null) return;

        try {
            // stop() throws a RuntimeException when no valid audio was captured, for example if
            // stop follows start immediately; it is caught here, and release and the null reset
            // are then skipped.
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Leaving the sheet releases both objects without stopping them and nulls the fields, so a
        // later stop or Done finds nothing to stop.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

}
