package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ocoder.dictionarylibrary.CustomSpanWordUtils;
import com.ocoder.dictionarylibrary.DictionaryDialogGlobe;
import com.ocoder.dictionarylibrary.TranslateWordListenner;
import com.ocoder.dictionarylibrary.TrungstormsixHelper;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Constant;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Utilities;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromFile;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemCauHoi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a timed quiz over the questions loaded for one folder, shown one group at a time, then
 * lists every question with its result and a score out of 100. It implements
 * TranslateWordListenner so the word spans set up on question text can call back into
 * translateWord.
 */
public class AnswerActivity extends AppCompatActivity implements TranslateWordListenner {
    private Button btDung, btXacNhan;
    private TextView tvTime, tvPhanLoai;
    private int CAUHOI_MAX;
    /**
     * Holds the questions in file order; listCauHoiHienTai holds references to the same objects,
     * so a choice stored through either list is seen in both.
     */
    private List<ItemCauHoi> listCauHoi = null;
    private List<ItemCauHoi> listCauHoiHienTai = null;
    /**
     * Minutes for the whole quiz, parsed from the "time" extra.
     */
    private int time = 0;
    private CountDownTimer countDownTimer = null;
    private MyTask myTask = new MyTask();
    /**
     * Id of the next group to show; ids start at 1 and are compared as strings.
     */
    private int idGroupHienTai = 1;
    private MediaPlayer mediaPlayer = null;
    /**
     * Count of questions shown so far. After a group is built it equals the 1-based number of that
     * group's last question, and it is used as an index into listCauHoi.
     */
    private int CAUHOI_HIENTAI = 0;
    private boolean flagThoat = false;
    private Utilities utils = new Utilities();
    private Handler mHandler = new Handler();
    private String folder;
    private ViewGroup mContainerView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private LinearLayout layoutAd;
    DictionaryDialogGlobe dicDialog;
    List<TextView> tvs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // folder names the subfolder used both for the loaded question data and for the audio and
        // image assets.
        folder = getIntent().getExtras().getString("folder");

        try {
            time = Integer.parseInt(getIntent().getExtras().getString("time"));
            // The duration is time * 60 * 1001 ms, so 10 minutes gives 600,600 ms, and the timer
            // ticks every second. If "time" does not parse, the exception is swallowed,
            // countDownTimer stays null and the quiz has no limit.
            countDownTimer = new CountDownTimer(time * 60 * 1001, 1000) {
                // Formats the remaining time as mm:ss, so 605,000 ms shows "10:05". tvTime is
                // looked up only after start(), but ticks arrive through the main thread's message
                // queue, after onCreate has returned.
                public void onTick(long millisUntilFinished) {
                    String phut = "", giay = "";
                    if ((millisUntilFinished / 1000) / 60 < 10) {
                        phut = "0" + String.valueOf((millisUntilFinished / 1000) / 60);
                    } else phut = String.valueOf((millisUntilFinished / 1000) / 60);

                    if ((millisUntilFinished / 1000) % 60 < 10) {
                        giay = "0" + String.valueOf((millisUntilFinished / 1000) % 60);
                    } else giay = String.valueOf((millisUntilFinished / 1000) % 60);
                    tvTime.setText(phut + ":" + giay);
                }

                // When time runs out, the results are shown even if groups remain unseen.
                public void onFinish() {
                    xemDapAn();
                }
            }.start();
        } catch (Exception ex) {
        }

        mContainerView = (ViewGroup) findViewById(R.id.container);
        tvTime = (TextView) findViewById(R.id.tvTime);
        btDung = (Button) findViewById(R.id.btDung);
        btXacNhan = (Button) findViewById(R.id.btXacNhan);
        // The confirm button stays hidden until every question in the current group has an answer.
        anNutChonKetQuaCuoiCung();

        btXacNhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once xemDapAn has run, flagThoat is set and the same button closes the screen
                // instead of moving on.
                if (flagThoat) {
                    finish();
                } else thietLapCauHoiMoi();
            }
        });

        btDung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) countDownTimer.cancel();
                // Removing the handler callbacks stops the audio progress task, which would
                // otherwise keep polling the player after it is released.
                mHandler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null) mediaPlayer.release();
                finish();
            }
        });

        //Thiết lập quảng cáo
        layoutAd = (LinearLayout) findViewById(R.id.adsblock);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // The questions are loaded off the main thread, and the first group is built only in
        // onPostExecute.
        myTask.execute();
        _initDictionaryDialog();
    }

    private void _initDictionaryDialog() {
        dicDialog = new DictionaryDialogGlobe(this);
    }

    // When the word in View is selected, to translate
    @Override
    public void translateWord(String wordToTranslate) {
        dicDialog.translate(wordToTranslate);
    }

    /**
     * Each call uses up one group id. Results are shown when no question matches that id, so a gap
     * in the ids ends the quiz early.
     */
    public void thietLapCauHoiMoi() {

        //Thực hiện ẩn nút chọn kết quả cuối cùng
        anNutChonKetQuaCuoiCung();

        //Lấy về danh sách câu hỏi theo idGroup, mỗi một idGroup có thể là số câu hỏi khác nhau
        listCauHoiHienTai = getListCauHoiTheoGroup();

        //Xóa bỏ bộ đếm thời gian của câu hỏi, cũng như audio của câu hỏi
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        //Bắt đầu xây dựng câu hỏi lên giao diện
        //Xóa bỏ câu hỏi trước đó
        mContainerView.removeAllViews();

        //Thực hiện kiểm tra danh sách câu hỏi trả về
        //Kiểm tra, nếu danh sách trả về null tức là đã duyệt qua toàn bộ câu hỏi trong ngân hàng câu hỏi
        if (listCauHoiHienTai == null || listCauHoiHienTai.size() == 0) {
            xemDapAn();
        } else {
            //Nếu danh sách trả về có câu hỏi mới
            //Bắt đầu xây dựng câu hỏi lên màn hình
            //Nếu như danh sách trả về chỉ có 1 câu hỏi
            if (listCauHoiHienTai.size() == 1) {
                // The counter is raised before addCauHoi so the "n/max" prefix shows this
                // question's number.
                CAUHOI_HIENTAI++;

                //Lấy về từng câu hỏi
                ItemCauHoi it = listCauHoiHienTai.get(0);

                //Thêm câu hỏi lên màn hình
                addCauHoi(it.getCauHoi(), true);

                //Thêm âm thanh lên màn hình
                addAmThanh(it.getAmThanh());

                //Thêm hình ảnh lên màn hình
                addHinhAnh(it.getHinhAnh());

                //Thêm đáp án lên màn hình
                addCauTraLoi(CAUHOI_HIENTAI, 1);
            } else {
                //Nhóm câu hỏi: câu hỏi chung, âm thanh và hình ảnh lấy từ phần tử cuối danh sách
                Log.v("", "getCauHoiChung: '" + listCauHoiHienTai.get(listCauHoiHienTai.size() - 1).getCauHoiChung() + "'");
                // The list comes back in reverse file order, so its last element is the group's
                // first question in the file. It supplies the shared stem, audio and image, and
                // false leaves out the number prefix.
                addCauHoi(listCauHoiHienTai.get(listCauHoiHienTai.size() - 1).getCauHoiChung(), false);
                addAmThanh(listCauHoiHienTai.get(listCauHoiHienTai.size() - 1).getAmThanh());
                addHinhAnh(listCauHoiHienTai.get(listCauHoiHienTai.size() - 1).getHinhAnh());

                //Chổ này ta xây dựng lại view để hiển thị câu hỏi trong 1 group câu hỏi
                for (int i = listCauHoiHienTai.size() - 1; i >= 0; i--) {
                    CAUHOI_HIENTAI++;
                    //Lấy về từng câu hỏi
                    ItemCauHoi it = listCauHoiHienTai.get(i);

                    //Thêm câu hỏi
                    //Đồng thời thêm nhiều layout hiển thị câu hỏi liên tiếp nhau
                    addCauHoi(it.getCauHoi(), true);

                    //Thêm câu trả lời cũng như thêm câu trả lời kế tiếp nhau
                    addCauTraLoi(CAUHOI_HIENTAI, listCauHoiHienTai.size() - i);
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when no question has the current group id.
     * idGroupHienTai advances either way. It is only reached after onPostExecute has seen a
     * non-null listCauHoi.
     */
    public List<ItemCauHoi> getListCauHoiTheoGroup() {
        List<ItemCauHoi> list = new ArrayList<ItemCauHoi>();

        //Nếu như còn câu hỏi để trả về, với idGroupHienTai
        if (listCauHoi != null || listCauHoi.size() > 0) {
            String idCurrent = String.valueOf(idGroupHienTai);

            // Scanning from the end gives reverse file order, which thietLapCauHoiMoi undoes.
            for (int i = listCauHoi.size() - 1; i >= 0; i--) {
                ItemCauHoi it = listCauHoi.get(i);
                if (it.getId().equals(idCurrent)) {
                    list.add(it);
                }
            }

            //Sau khi chọn hết tất cả các câu hỏi phù hợp với id truyền vào
            //Ta thực hiện tăng đếm lên 1
            idGroupHienTai++;

            //Nếu mảng trả về không có phần tử tức là không có câu hỏi phù hợp với id
            if (list == null || list.size() == 0) {
                list = null;
            }
        }

        //Trả về danh sách câu hỏi
        return list;
    }

    private void addCauHoi(String cauHoi, boolean isSoCauHoi) {
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_question, mContainerView, false);

        TextView tvCauHoi = (TextView) newView.findViewById(R.id.tvCauHoi);

        String soCauHoi = "";
        if (isSoCauHoi) {
            // With question 3 of 20 this gives the cauhoi string followed by " 3/20: ".
            soCauHoi = getString(R.string.cauhoi) + " " + String.valueOf(CAUHOI_HIENTAI) + "/" + CAUHOI_MAX + ": ";
        }

        // Constant.keyNull marks missing text; then only the prefix is shown.
        if (!cauHoi.equals(Constant.keyNull)) {
            tvCauHoi.setText(soCauHoi + cauHoi);
        } else
            tvCauHoi.setText(soCauHoi);

        // Passing this lets the word spans call back into translateWord.
        CustomSpanWordUtils.init(tvCauHoi, this);

        mContainerView.addView(newView);
    }

    /**
     * The audio row is always added and only hidden when there is no audio, so every question
     * keeps the same row order.
     */
    private void addAmThanh(String amThanh) {
        //Nạp thông tin layout chứa âm thanh vào container
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_audio, mContainerView, false);

        RelativeLayout rlAudio = (RelativeLayout) newView.findViewById(R.id.rlAudio);

        //Kiểm, nếu như không có âm thanh ta thực hiện ẩn nút audio
        if (amThanh.equals(Constant.keyNull)) {
            rlAudio.setVisibility(View.GONE);
        } else {
            //Nhận về đối tượng audio control
            final ImageView ivPlay = (ImageView) newView.findViewById(R.id.ivPlay);
            final TextView tvTime = (TextView) newView.findViewById(R.id.tvTime);

            //Đây là control cho việc không nhận cảm ứng bên ngoài container
            View vTouch = newView.findViewById(R.id.vTouch);
            vTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //Tạo audio play
            if (mediaPlayer != null) mediaPlayer.release();
            // Only the last player created is kept in the field, so the stop button,
            // thietLapCauHoiMoi and onDestroy act on that one.
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setVolume(1.0f, 1.0f);

            //Nhận về đối tượng audio seekBar
            final SeekBar seekBar = (SeekBar) newView.findViewById(R.id.sbCauHoi);
            seekBar.setProgress(0);
            // The maximum is 100 because the progress comes from getProgressPercentage.
            seekBar.setMax(100);

            //Thực hiện bắt đối tượng nút nhấn để thự hiện chơi cũng như dừng nhạc
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        ivPlay.setImageResource(R.drawable.state_button_play);
                    } else {
                        mediaPlayer.start();
                        ivPlay.setImageResource(R.drawable.state_button_pause);
                    }
                }
            });

            //Một tác vụ chạy lặp lại để update trình trạng của audio play
            final Runnable mUpdateTimeTask = new Runnable() {
                // Reposts itself every 100 ms until its callbacks are removed from mHandler.
                public void run() {
                    long totalDuration = mediaPlayer.getDuration();
                    long currentDuration = mediaPlayer.getCurrentPosition();
                    int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                    tvTime.setText(utils.milliSecondsToTimer(currentDuration));

                    // updating progress bar
                    seekBar.setProgress(progress);

                    // Running this task again after 100 milliseconds
                    mHandler.postDelayed(this, 100);
                }
            };

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {
                    // restart the progress bar updates
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    mHandler.postDelayed(mUpdateTimeTask, 100);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // remove message Handler from updating progress bar
                    mHandler.removeCallbacks(mUpdateTimeTask);
                }
            });

            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();

                Log.v("", folder + "/" + amThanh);

                // openFd reads straight from the packaged assets. Any failure here is swallowed,
                // which leaves the audio row visible but silent.
                AssetFileDescriptor afd = getAssets().openFd(folder + "/" + amThanh);
                // The offset and length are needed because the descriptor covers the whole package
                // file, not just this asset.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();

                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        seekBar.setSecondaryProgress(percent);
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivPlay.setImageResource(R.drawable.state_button_play);
                    }
                });

                // prepare blocks until the file is ready, and the audio then plays at once with
                // the pause icon shown.
                mediaPlayer.prepare();
                mediaPlayer.start();
                ivPlay.setImageResource(R.drawable.state_button_pause);

                mHandler.postDelayed(mUpdateTimeTask, 100);
            } catch (Exception ex) {
            }

        }

        mContainerView.addView(newView);
    }

    private void addHinhAnh(String hinhAnh) {
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_image, mContainerView, false);
        ImageView ivCauHoi = (ImageView) newView.findViewById(R.id.ivCauHoi);

        if (hinhAnh.equals(Constant.keyNull)) {
            ivCauHoi.setVisibility(View.GONE);
        } else {
            try {
                // On any failure the error icon is shown instead, and the image row stays visible.
                InputStream s = getAssets().open(folder + "/" + hinhAnh);
                ivCauHoi.setImageDrawable(Drawable.createFromStream(s, null));
                s.close();
            } catch (Exception ex) {
                ivCauHoi.setImageResource(R.drawable.ic_error);


            }

            ivCauHoi.setVisibility(View.VISIBLE);
        }

        mContainerView.addView(newView);
    }

    /**
     * cauHoi is the 1-based index into listCauHoi; cauHoiHienTai is the position within the group.
     */
    private void addCauTraLoi(final int cauHoi, final int cauHoiHienTai) {
        //Nhận đối tượng layout đại diện
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_answer, mContainerView, false);

        //Nhận các đối tượng radioButton điều khiển việc chọn đáp án
        final RadioButton rbDapAn1 = (RadioButton) newView.findViewById(R.id.rbDapAn1);
        final RadioButton rbDapAn2 = (RadioButton) newView.findViewById(R.id.rbDapAn2);
        final RadioButton rbDapAn3 = (RadioButton) newView.findViewById(R.id.rbDapAn3);
        final RadioButton rbDapAn4 = (RadioButton) newView.findViewById(R.id.rbDapAn4);

        //Nhận đối tượng câu hỏi
        final ItemCauHoi it = listCauHoi.get(cauHoi - 1);


        //Thực hiện kiểm tra đáp án
        //Kiểm, nếu như đáp án 1 không được sử dụng, ta thực hiện ẩn đáp án đi
        if (it.getDapAnRanrom1().equals(Constant.keyCauHoiNull)) {
            rbDapAn1.setVisibility(View.GONE);
        } else {
            rbDapAn1.setText(it.getDapAnRanrom1());
            rbDapAn1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check event records the choice, so unchecking never clears the stored
                    // answer.
                    if (isChecked) checkKetQuaTraLoi(cauHoi, cauHoiHienTai, 1);
                }
            });
        }

        if (it.getDapAnRanrom2().equals(Constant.keyCauHoiNull)) {
            rbDapAn2.setVisibility(View.GONE);
        } else {
            rbDapAn2.setText(it.getDapAnRanrom2());
            rbDapAn2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) checkKetQuaTraLoi(cauHoi, cauHoiHienTai, 2);
                }
            });
        }

        if (it.getDapAnRanrom3().equals(Constant.keyCauHoiNull)) {
            rbDapAn3.setVisibility(View.GONE);
        } else {
            rbDapAn3.setText(it.getDapAnRanrom3());
            rbDapAn3.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) checkKetQuaTraLoi(cauHoi, cauHoiHienTai, 3);
                }
            });
        }

        if (it.getDapAnRanrom4().equals(Constant.keyCauHoiNull)) {
            rbDapAn4.setVisibility(View.GONE);
        } else {
            rbDapAn4.setText(it.getDapAnRanrom4());
            rbDapAn4.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) checkKetQuaTraLoi(cauHoi, cauHoiHienTai, 4);
                }
            });
        }

        mContainerView.addView(newView);
    }

    //Hàm đưa kết quả của một câu hỏi lên màn hình
    private void addDapAn(String order, final ItemCauHoi itemCauHoi) {
        //Nhận về đối tượng layout đại diện

        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_dapan, mContainerView, false);

        //Thự hiện add câu hỏi cũng như đáp án cho câu hỏi
        final TextView tvCauHoiDapAn = (TextView) newView.findViewById(R.id.tvCauHoiDapAn);

        // Letters follow the fixed slots, so if option 2 is "NULL" the list reads A, C, D.
        String cauHoiDapAn=order + itemCauHoi.getCauHoi();

        if(!itemCauHoi.getDapAnRanrom1().equals(Constant.keyCauHoiNull)){
            cauHoiDapAn +="\nA. "+itemCauHoi.getDapAnRanrom1();
        }

        if(!itemCauHoi.getDapAnRanrom2().equals(Constant.keyCauHoiNull)){
            cauHoiDapAn +="\nB. "+itemCauHoi.getDapAnRanrom2();
        }

        if(!itemCauHoi.getDapAnRanrom3().equals(Constant.keyCauHoiNull)){
            cauHoiDapAn +="\nC. "+itemCauHoi.getDapAnRanrom3();
        }

        if(!itemCauHoi.getDapAnRanrom4().equals(Constant.keyCauHoiNull)){
            cauHoiDapAn +="\nD. "+itemCauHoi.getDapAnRanrom4();
        }

        tvCauHoiDapAn.setText(cauHoiDapAn);

        CustomSpanWordUtils.init(tvCauHoiDapAn, this);

        //Thực hiện add câu trả lời
        final TextView tvKetQuaTraLoiDapAn = (TextView) newView.findViewById(R.id.tvKetQuaTraLoiDapAn);
        final ImageView ivKetQuaTraLoiDapAn = (ImageView) newView.findViewById(R.id.ivKetQuaTraLoiDapAn);

        //Chuỗi chứa nội dung câu trả lời
        String textDapAn = "";

        //Nếu đáp án chọn là đáp án đúng
        if (itemCauHoi.getViTriDapAnChon() == itemCauHoi.getViTriDapAnDung()) {
            ivKetQuaTraLoiDapAn.setImageResource(R.drawable.ic_true);

            textDapAn += getString(R.string.title_traloidung);
        } else {
            ivKetQuaTraLoiDapAn.setImageResource(R.drawable.ic_false);

            textDapAn += getString(R.string.title_traloisai) + " ";

            if (itemCauHoi.getViTriDapAnChon() == 1) {
                textDapAn += itemCauHoi.getDapAnRanrom1();
            } else if (itemCauHoi.getViTriDapAnChon() == 2) {
                textDapAn += itemCauHoi.getDapAnRanrom2();
            } else if (itemCauHoi.getViTriDapAnChon() == 3) {
                textDapAn += itemCauHoi.getDapAnRanrom3();
            } else if (itemCauHoi.getViTriDapAnChon() == 4) {
                textDapAn += itemCauHoi.getDapAnRanrom4();
            } else
                textDapAn = getString(R.string.title_chuatraloi);
        }

        tvKetQuaTraLoiDapAn.setText(textDapAn);

        final TextView tvLoiGiaiDapAn = (TextView) newView.findViewById(R.id.tvLoiGiaiDapAn);
        tvLoiGiaiDapAn.setText(getString(R.string.title_dapan) + ": " + itemCauHoi.getDapAnDung());

        final TextView tvGiaiThich = (TextView) newView.findViewById(R.id.tvGiaiThich);
        // An empty explanation leaves the view's layout text in place.
        if(!itemCauHoi.getExplaination().equals(""))
            tvGiaiThich.setText("Explaination: "+itemCauHoi.getExplaination());

        CustomSpanWordUtils.init(tvGiaiThich, this);

        // The grammar link is added only when the question carries a grammar id.
        if(itemCauHoi.getGrammarId()!=null){
            RelativeLayout row_grammar = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.row_grammar, null);
            TextView tvTitle = (TextView) row_grammar.findViewById(R.id.GrammarTitle);
            tvTitle.setText(Html.fromHtml(itemCauHoi.getGrammarTitle()));
            row_grammar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGrammar(itemCauHoi.getGrammarId(), itemCauHoi.getGrammarTitle());
                }
            });
            newView.addView(row_grammar);
        }
        mContainerView.addView(newView);
    }

    /**
     * If the grammar app is not installed, its store page is opened: first through the market
     * scheme, then through the web URL when no app handles that scheme. Otherwise the app's detail
     * screen is started with the id and title extras.
     */
    public void openGrammar(String id,String title){
        if (!new TrungstormsixHelper(this).isAppInstalled("com.example.englishgrammar")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.englishgrammar")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.urlApp + "com.example.englishgrammar")));
            }
        } else {

            Intent i = new Intent();
            i.setComponent(new ComponentName("com.example.englishgrammar", "com.example.englishgrammar.DetaiActivity"));
            i.putExtra("id", id);
            i.putExtra("title", title);
            startActivity(i);
        }
    }

    /**
     * diem is a whole-number percentage: 7 of 20 gives 35, and 2 of 3 gives 66, because integer
     * division truncates.
     */
    private void addKetQua(int cauDung, int tongCauHoi, int diem) {
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_result, mContainerView, false);

        final TextView tvCongratulations = (TextView) newView.findViewById(R.id.tvCongratulations);
        tvCongratulations.setText(getString(R.string.title_congratulations_1) + " " + cauDung + "/" + tongCauHoi + " " + getString(R.string.title_congratulations_2));

        final TextView tvKetQua = (TextView) newView.findViewById(R.id.tvKetQua);
        tvKetQua.setText(String.valueOf(diem) + "/100 " + getString(R.string.title_diem));
        mContainerView.addView(newView);
    }

    private void checkKetQuaTraLoi(int cauHoi, int idHienTai, int dapAnChon) {
        // The choice is stored through listCauHoi. The scan below sees it because
        // listCauHoiHienTai holds the same objects.
        listCauHoi.get(cauHoi - 1).setViTriDapAnChon(dapAnChon);

        boolean flagCheck = true;
        for (int i = 0; i < listCauHoiHienTai.size(); i++)
            if (listCauHoiHienTai.get(i).getViTriDapAnChon() == 0) {
                flagCheck = false;
                break;
            }

        // The button is shown once no question in the current group still has choice 0.
        if (flagCheck) {
            hienThiNutChonKetQuaCuoiCung();
        }
    }

    /**
     * Ends the quiz, either from the timer or after the last group. It lists every question in
     * listCauHoi, including any never shown, and those are scored with whatever choice they hold.
     */
    private void xemDapAn() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The audio ends with the quiz, also when the timer ends it during playback.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();

        mContainerView.removeAllViews();

        btXacNhan.setText(R.string.title_thoat);
        flagThoat = true;

        // Bat dau check ket qua
        hienThiNutChonKetQuaCuoiCung();

        // Dem so cau tra loi dung
        int soCauTraLoiDung = 0;

        // Bat dau danh gia ket qua
        int sizeCauTraLoi = 0;
        if (listCauHoi != null)
            sizeCauTraLoi = listCauHoi.size();

        // Duyet qua tung cau hoi
        for (int i = 0; i < sizeCauTraLoi; i++) {

            ItemCauHoi itemCauHoi = listCauHoi.get(i);

            addDapAn(i + 1 + "/" + listCauHoi.size() + ": ", itemCauHoi);


            if (itemCauHoi.getViTriDapAnChon() == itemCauHoi.getViTriDapAnDung()) {
                soCauTraLoiDung++;
            }

        }

        // The zero check avoids dividing by zero when no questions were loaded.
        addKetQua(soCauTraLoiDung, sizeCauTraLoi, sizeCauTraLoi == 0 ? 0 : 100 * soCauTraLoiDung / sizeCauTraLoi);
    }

    public void anNutChonKetQuaCuoiCung() {
        btXacNhan.setVisibility(View.INVISIBLE);
    }

    public void hienThiNutChonKetQuaCuoiCung() {
        btXacNhan.setVisibility(View.VISIBLE);
    }

    private void checkAndLoadAd() {
        // onStart runs again each time the screen comes back, and adding adView while it still has
        // a parent would throw, so it is detached first.
        layoutAd.removeAllViews();
        layoutAd.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
    }

    public void onStart() {
        super.onStart();
        checkAndLoadAd();

    }

    public void onDestroy() {
        super.onDestroy();
        // A quiz still loading is not built after the screen is gone.
        myTask.cancel(true);
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Same teardown as the stop button, so the timer, the progress task and the player do not
        // outlive the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    private class MyTask extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and only assigns listCauHoi. The list is first read in
         * onPostExecute, on the main thread.
         */
        protected Void doInBackground(String... path) {

            // get list QuestionAr Item for Answer
            listCauHoi = LoadDataFromFile.getDataCauHoi(AnswerActivity.this,
                    getFilesDir()
                            .getPath()
                            + File.separator
                            + Constant.keyFolderName
                            + File.separator
                            + folder
                            + File.separator);

            return null;
        }

        protected void onPostExecute(Void result) {
            //Nếu dữ liệu không là rỗng, tức là có dữ liệu trong cơ sở dữ liệu

            if (listCauHoi != null) {
                // CAUHOI_MAX is set once here and used for the "n/max" prefix on every question.
                CAUHOI_MAX = listCauHoi.size();

                //Thực hiện xây dựng câu hỏi
                thietLapCauHoiMoi();
            }


            super.onPostExecute(result);
        }

    }

}
