/*
 * Runs a scripted chat screen. Tapping a suggestion button posts its label as a sent bubble and
 * swaps the label for a random question. After 800 ms a canned reply, matched to the exact text,
 * is posted as a received bubble. Each bubble is a row built from inflated layouts, appended to
 * msgContainer, and followed by a scroll to the bottom. The rating question is sent from the info
 * icon, and its reply sets a flag that opens DialogBox three seconds later. The phone and camera
 * icons share one interstitial, which is reloaded after it is closed or when an icon is tapped
 * before it is ready.
 */
package com.projects.zak_dev.chatobev3new;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

public class MainActivity extends AppCompatActivity {


    /**
     * Assigned in sendMessage, not onCreate. receiveMessage uses it without looking it up, which
     * works because receiveMessage is only reached through the reply that sendMessage schedules.
     */
    public LinearLayout msgContainer;
    public ScrollView scrollV;

    private InterstitialAd myInterstitialAd;

    /**
     * Unicode code points passed to getEmoji. Values above 0xFFFF, such as 0x1F602, become two
     * UTF-16 chars, while 0x2764 becomes one.
     */
    private int laughEmoji= 0x1F602;
    private int heartEmoji=0x2764;
    private int faceLoveEmoji=0x1F60D;
    private int winkEmoji=0x1F609;
    private int savouringEmoji=0x1F60B;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // new InterstitialAd
        myInterstitialAd= new InterstitialAd(getBaseContext());
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        myInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Implementing Click on Icons
        ImageView phoneImg = findViewById(R.id.phoneImg);
        ImageView cameraImg = findViewById(R.id.cameraImg);
        ImageView infoImg = findViewById(R.id.infoImg);

        // set image view to clickable
        phoneImg.setClickable(true);
        cameraImg.setClickable(true);
        infoImg.setClickable(true);

        phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ad ready, this tap only starts a new request, so an ad can appear on a
                // later tap but never on this one.
                if (myInterstitialAd.isLoaded()){
                    myInterstitialAd.show();
                }else{
                    myInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        cameraImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same show-or-reload rule as the phone icon, acting on the same shared ad.
                if (myInterstitialAd.isLoaded()){
                    myInterstitialAd.show();
                }else{
                    myInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        infoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //starting the app rating process
                sendMessage("Should i give 5 stars for this application ?");

            }
        });

        // loading a new Interstitial every time a user closes the ad
        myInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting again after each close is what lets a later isLoaded check return
                // true. The icon handlers also request whenever they find no ad ready.
                myInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Click handler that receives the tapped view. It must be a Button or the cast throws. The
     * current label is sent first and only then replaced.
     */
    public void msgBtnClick(View view) {
        Button theBtnClicked = (Button) view;
        String btnText = theBtnClicked.getText().toString();

        // sending the msg
        sendMessage(btnText);

        // generating a new button question
        Random newRand = new Random();
        // nextInt(10) yields 0 to 9, one index per entry; for example, 2 picks "Tell me a joke".
        // Nothing stops the new label from equalling the old one. Every entry matches a
        // replyGenerator case character for character, including the space before question marks,
        // so editing one side alone leaves the reply null.
        int rand = newRand.nextInt(10);
        String[] newEntry = {"Do you have friends ?", "I like this application", "Tell me a joke",
                "What kind of food you like ?", "Can you be my friend ?", "Hi!", "What do you like to do for fun ?",
                "How are you ?", "What is your name?", "How old are you ?"};

        theBtnClicked.setText(newEntry[rand]);
    }

    /**
     * Builds the sent bubble from three inflated layouts, then schedules the reply. Because
     * attachToRoot is false, inflate returns the child view itself, which can be cast and filled
     * before addView.
     */
    public void sendMessage(String msgToSend){

        // getting the current system time
        Date date = new Date();
        // SHORT style follows the device locale, so the same moment prints as 14:05 on one device
        // and 2:05 PM on another.
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        String currentTime= format.format(date);

        msgContainer=findViewById(R.id.msgContainer);

        //outter row for getting the inflated view "sender_msg_row.xml"
        TableRow sender_msg_row=(TableRow)getLayoutInflater().inflate(R.layout.sender_msg_row,msgContainer,false);

        // getting the msg inflated view
        TextView sender_msg=(TextView)getLayoutInflater().inflate(R.layout.sender_msg_txt,sender_msg_row,false);

        // getting the msg time inflated view
        TextView sender_msg_time=(TextView)getLayoutInflater().inflate(R.layout.sender_msg_time,sender_msg_row,false);

        sender_msg.setText(msgToSend);
        sender_msg_time.setText(currentTime);

        // add msg to msg row
        sender_msg_row.addView(sender_msg,0);
        // Indexes 0 then 1 place the text before the time inside the row.
        sender_msg_row.addView(sender_msg_time,1); // add the msg time

        // adding the row to the scrollView
        msgContainer.addView(sender_msg_row);
        // scrolling down in here
        scrollDown();
        // adding a delay between msgs
        Handler receiveMSG=new Handler();
        // The Handler is created on the UI thread, so the reply runs there about 800 ms later.
        // msgToSend is captured by the Runnable and so must stay effectively final.
        receiveMSG.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyGenerator(msgToSend);
            }
        },800);

    }

    /**
     * Matches the exact text with a String switch. Text with no matching case leaves replyMsg null
     * and sign false, and receiveMessage is still called with those values.
     */
    public void replyGenerator(String theMsg){
        String replyMsg = null;
        boolean sign = false;
        switch (theMsg){
            case "What kind of food you like ?":
                replyMsg = "We like pizzzzaaaaaaaaa "+getEmoji(faceLoveEmoji);
                break;
            case "What do you like to do for fun ?":
                replyMsg = "I like taking pictures and filming videos for youtube "+getEmoji(winkEmoji);
                break;
            case "Should i give 5 stars for this application ?":
                replyMsg = "Yeah sure it would be a great pleasure "+getEmoji(heartEmoji)+" and try my other applications as well";
                // The only case that sets sign, which makes receiveMessage open DialogBox.
                sign=true;
                break;
            case "Can you be my friend ?":
                replyMsg = "Why not "+getEmoji(faceLoveEmoji)+getEmoji(heartEmoji)+", you are my best friend , i hope you are enjoying watching my show on tv and youtube .";
                break;
            case "Do you have friends ?":
                replyMsg = "Guess what , i just got a friend , it's you "+getEmoji(savouringEmoji);
                break;
            case "I like this application":
                replyMsg = "Ohh really thank you , Can you please give 5 stars "+getEmoji(heartEmoji);
                break;
            case "Tell me a joke":
                replyMsg = "A snake kid asks his mom, \"Mom, are we poisonous?\" His mother says, \"Why do you want to know?\" The snake kid says, \"because I just bit my tongue.\""+getEmoji(laughEmoji)+getEmoji(laughEmoji);
                break;
            case "Hi!":
                replyMsg ="Hello, I am so happy to talk with you "+getEmoji(faceLoveEmoji)+" , It's a great day to meet you "+getEmoji(winkEmoji);
                break;
            case "How are you ?":
                replyMsg="I am fine , thank you "+getEmoji(heartEmoji);
                break;
            case "What is your name?":
                replyMsg="Our names are lucas and Marcus .";
                break;
            case "How old are you ?":
                replyMsg="I am "+getString(R.string.nich_age)+" years old and the same for my brother we are twins "+getEmoji(laughEmoji)+getEmoji(laughEmoji);
                break;
        }

        receiveMessage(replyMsg,sign);

    }

    /**
     * Mirrors sendMessage using the receiver layouts, but reuses the msgContainer found by the
     * preceding sendMessage call.
     */
    public void receiveMessage(String replyMessage,boolean sign){

        // getting the system time
        Date date = new Date();
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
        String currentTime= format.format(date);

        //outter row for getting the inflated view "receiver_msg_row.xml"
        TableRow receiver_msg_row=(TableRow)getLayoutInflater().inflate(R.layout.receiver_msg_row
                ,msgContainer,false);

        // getting the msg inflated view
        TextView receiver_msg=(TextView)getLayoutInflater().inflate(R.layout.receiver_msg_txt,
                receiver_msg_row,false);

        // getting the msg time inflated view
        TextView receiver_msg_time=(TextView)getLayoutInflater().inflate(R.layout.receiver_msg_time
                ,receiver_msg_row,false);

        // setting msgs for each inflate
        receiver_msg.setText(replyMessage);
        receiver_msg_time.setText(currentTime);
        // add msg to msg row
        receiver_msg_row.addView(receiver_msg,0);
        receiver_msg_row.addView(receiver_msg_time,1); // add the msg time

        // adding the row to the scrollView
        msgContainer.addView(receiver_msg_row);
        scrollDown();

        // showing Popup after a delay
        if (sign==true){
            // The Intent is built now and started three seconds after the reply row is added, on
            // the UI thread through the Handler.
            final Intent dialog_Box=new Intent(this,DialogBox.class);
            Handler openDialogBoxHandler= new Handler();
            openDialogBoxHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(dialog_Box);
                }
            },3000);

        }
    }

    public void scrollDown(){
        // The view is looked up again on every call. fullScroll is posted 100 ms later rather than
        // called at once, so it runs after the just-added row has had a chance to be laid out and
        // the bottom includes it.
        scrollV=findViewById(R.id.scrollV);

        scrollV.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollV.fullScroll(View.FOCUS_DOWN);
            }
        },100);
    }

    public String getEmoji(int uniCode){
        // Character.toChars returns one char for code points below 0x10000 and a surrogate pair
        // above that. An invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(uniCode));
    }

}
