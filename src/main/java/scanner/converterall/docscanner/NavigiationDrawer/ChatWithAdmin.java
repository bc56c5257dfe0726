/*
 * Runs a chat between the user and an admin on a Firebase Realtime Database. The path is the
 * stored "mixData" prefix, then "docscannerChatMessage/", then the stored "myRefer" value.
 * onCreate shows an intro panel until the "firstMessageSendOrNot" flag is set. Once it is set,
 * readDataIntoFile shows a cached list from the "MyObject" JSON or, when that list is empty,
 * attaches the live listener through getChildNode. sendMessage pushes a ChatMessages record, sets
 * the flag and calls getChildNode, whose listener rebuilds productList and a fresh chatAdapter on
 * each change. The first send attempt also tries to show one interstitial ad, and onDestroy
 * detaches the listener.
 */
package scanner.converterall.docscanner.NavigiationDrawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.R;

public class ChatWithAdmin extends AppCompatActivity {
    private LinearLayout midLayout;
    /**
     * Write reference, recreated on each send. It is separate from chatReference, which only
     * carries the read listener.
     */
    private Firebase reference;
    /**
     * chatReference and chatListener are set together in getChildNode and used together in
     * onDestroy. A non-null chatReference also marks the listener as already attached.
     */
    private Firebase chatReference;
    private ValueEventListener chatListener;
    private LinearLayoutManager linear;
    private EditText messageText;
    private RecyclerView recyclerView;
    private ImageView scrollButton;
    private TextView dateText;
    /**
     * Replaced as a whole on each database change or cache read, never updated in place.
     */
    private List<ChatMessages> productList;
    private chatAdapter adapter;
    private InterstitialAd FirstInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Cleared on the first send attempt, so at most one interstitial is shown per activity
     * instance.
     */
    private boolean adFlag = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatwith_admin);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        try {
            // The white title is applied only on KitKat or later; up navigation is enabled on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>Chat with Admin</font>"));
            }
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        midLayout =  findViewById(R.id.midPanel);
         dateText =  findViewById(R.id.dateText);
        messageText =  findViewById(R.id.message);
        ImageView sendButton =  findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 sendMessage();
            }
        });
         recyclerView =  findViewById(R.id.chatRecylerView);
        recyclerView.setHasFixedSize(true);
        linear=new LinearLayoutManager(this);
        // stackFromEnd starts the layout at the last message, so the newest messages are visible
        // when the chat opens.
        linear.setStackFromEnd(true);
        recyclerView.setLayoutManager(linear);
         dateText.setVisibility(View.GONE);
         scrollButton = findViewById(R.id.scrollButton);
         scrollButton.setVisibility(View.GONE);
        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh layout manager drops the current scroll position and, with stackFromEnd,
                // lays the list out from its last item. This returns the view to the newest
                // message.
                linear=new LinearLayoutManager(ChatWithAdmin.this);
                linear.setStackFromEnd(true);
                recyclerView.setLayoutManager(linear);
                scrollButton.setVisibility(View.GONE);
            }
        });
        messageText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter sends, so the matching key-up does not send a second
                // time. Every other key returns false and reaches the text field as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on Enter key press
                    sendMessage();
                    return true;
                } else {
                    return false;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling toward newer messages (dy > 0) hides the jump button and the date
                    // label. Scrolling back (dy < 0) shows them, so while the user browses older
                    // messages the label shows the date last written by onBindViewHolder.
                    if (dy > 0 && scrollButton.getVisibility() == View.VISIBLE) {
                        scrollButton.setVisibility(View.GONE);
                        dateText.setVisibility(View.GONE);
                    } else if (dy < 0 && scrollButton.getVisibility() != View.VISIBLE) {
                        scrollButton.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.VISIBLE);
                    }
                }
        });
        // Firebase
        try {
            // The Firebase client needs its context set before any Firebase reference is created
            // in readDataIntoFile, sendMessage or getChildNode.
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues",Context.MODE_PRIVATE);
        // The flag defaults to false on first run, so the intro panel shows and nothing is loaded
        // until the first send.
        boolean firstMessage = sharedPreferences.getBoolean("firstMessageSendOrNot",false);
        if(!firstMessage){
            midLayout.setVisibility(View.VISIBLE);
        }else {
            midLayout.setVisibility(View.GONE);
            readDataIntoFile();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Facebook
        interstitialAd = new com.facebook.ads.InterstitialAd(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        // AdMob
        SharedPreferences sharedPreferences1 = getSharedPreferences("MonkeyPhoneAllValues",Context.MODE_PRIVATE);
        String admobInterstitialAd = sharedPreferences1.getString("admobinterstitialId","");

        // The AdMob interstitial starts loading here so it may be ready by the first send.
        // sendMessage shows it only if isLoaded() is already true at that moment.
        FirstInterstitialAd =new InterstitialAd(this);
        FirstInterstitialAd.setAdUnitId(admobInterstitialAd);

        AdRequest adRequest1=new AdRequest.Builder().build();
        FirstInterstitialAd.loadAd(adRequest1);
        FirstadManage();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancelDailogBox in onPause and ondestory in onStop, so each visible period
        // gets one call of each.
        internetCheck.checkInternet(ChatWithAdmin.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slides in upward each time the activity resumes; onBackPressed uses the downward pair on
        // the way out.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(ChatWithAdmin.this);
        // An IllegalArgumentException from super.onStop leads to one more call of super.onStop,
        // and that second call is not wrapped.
        try {
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Null when no listener was ever attached, for example when the intro panel was shown and
        // nothing was sent.
        if (chatReference != null) {
            chatReference.removeEventListener(chatListener);
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same downward slide.
        // The item is still passed on to the superclass afterwards.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void FirstadManage() {
            if(FirstInterstitialAd!=null) {
                try {
                    FirstInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                        }


                    });

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
    }
    /**
     * Date stamp in day, abbreviated month name and four-digit year order, using the default
     * locale and time zone.
     */
    private String Date(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MMM-yyyy");
        return dateFormat.format(calendar.getTime());
    }
    /**
     * 24-hour hours and minutes, stored next to the date in each message and shown by the adapter.
     */
    private String time(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm");
        return dateFormat.format(calendar.getTime());
    }
    private void sendMessage(){
        String date = Date();
        String time = time();
        // mixData stays "false", meaning no database prefix is configured, when the preference is
        // absent or the lookup throws.
        String mixData="false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
             mixData = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String message=messageText.getText().toString();
        // Only a zero-length text is refused with a toast; text made only of spaces is not empty
        // and is sent.
        if(message.isEmpty()){
            Toast.makeText(ChatWithAdmin.this, "Can't send empty messsage", Toast.LENGTH_LONG).show();
        }else{
            // A visible intro panel marks the first message of a conversation. The panel is hidden
            // before the write, even when mixData is not configured and nothing is sent.
            if (midLayout.getVisibility() == View.VISIBLE) {
                midLayout.setVisibility(View.GONE);
                if(mixData != null && !mixData.equalsIgnoreCase("false")) {
                    // Writes at the base path and picks the conversation with child(myRefer),
                    // reaching the same node as the url in the other branch. For a prefix P and
                    // myRefer R, both branches write under P + "docscannerChatMessage/" + R.
                    reference = new Firebase(mixData+"docscannerChatMessage");
                    reference.keepSynced(true);
                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("firstMessageSendOrNot", true);
                    editor.apply();
                    String myRefer = sharedPreferences.getString("myRefer", "PRI98036");
                    // New messages are stored with seen "false", which the adapter shows as a
                    // single tick.
                    ChatMessages chatMessages = new ChatMessages(message, time, date, myRefer,"false");
                    if (myRefer != null) {
                        reference.child(myRefer).push().setValue(chatMessages);
                    }
                    String url = mixData + "docscannerChatMessage/" + myRefer;
                    // Attaches the live listener on the first send; later calls return early
                    // because chatReference is already set.
                    getChildNode(url);
                    messageText.setText("");
                }
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                String myRefer = sharedPreferences.getString("myRefer", "PRI98036");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("firstMessageSendOrNot", true);
                editor.apply();
                 // With mixData "false", nothing is written and the typed text stays in the field,
                 // though the first-message flag has already been set above.
                 if(mixData != null && !mixData.equalsIgnoreCase("false")) {
                     String url = mixData + "docscannerChatMessage/" + myRefer;
                     reference = new Firebase(url);
                     reference.keepSynced(true);
                     ChatMessages chatMessages = new ChatMessages(message, time, date, myRefer, "false");
                     // push() creates a child with a generated, time-ordered key, so messages keep
                     // their send order under the conversation node.
                     reference.push().setValue(chatMessages);
                     getChildNode(url);
                     messageText.setText("");
                 }
            }
        }
        // Runs after every send attempt, empty ones included. AdMob is preferred when loaded,
        // otherwise the Facebook ad if loaded. adFlag is cleared before the checks, so an attempt
        // when neither ad is ready still uses up the one showing.
        if(adFlag) {
            adFlag = false;
            if (FirstInterstitialAd != null) {
                if (FirstInterstitialAd.isLoaded()) {
                 FirstInterstitialAd.show();
                } else {
                    if(interstitialAd != null) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            } else {
                if(interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        }
    }

    /**
     * Inner, non-static class, so it can read the activity's preferences and write the activity's
     * shared dateText label.
     */
    public class chatAdapter extends RecyclerView.Adapter<chatAdapter.RecyclerViewHolder> {
        private Context ctx;
        private List<ChatMessages> productList;
        private chatAdapter(Context ctx, List<ChatMessages> productList){
            this.ctx=ctx;
            this.productList=productList;
        }
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatlayout,parent,false);
            return new RecyclerViewHolder(view,ctx);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
             ChatMessages chatMessages = productList.get(position);
             RelativeLayout layout = holder.layout;
             // Reads myRefer on every bind to choose the side. Messages whose whoSend equals it
             // are placed left with the user image; all others go right with the app icon.
             SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues",Context.MODE_PRIVATE);
             String myRefer = sharedPreferences.getString("myRefer","PRI98036");
             if(chatMessages.getWhoSend().equals(myRefer)){
                 layout.setGravity(Gravity.LEFT);
                 holder.imageView.setImageResource(R.drawable.userchat12);
             }else{
                 layout.setGravity(Gravity.RIGHT);
                 holder.imageView.setImageResource(R.mipmap.ic_launcher_round);
             }
            String seen = chatMessages.getSeen();
            // A seen value of "false" shows the single tick, and any other non-null value shows
            // the double tick. A null value leaves the recycled row's ticks unchanged.
            if(seen != null){
                if(seen.equals("false")){
                    holder.singleTickImage.setVisibility(View.VISIBLE);
                    holder.doubleTickImage.setVisibility(View.GONE);
                }else{
                    holder.singleTickImage.setVisibility(View.GONE);
                    holder.doubleTickImage.setVisibility(View.VISIBLE);
                }
            }
            holder.message.setText(chatMessages.getMessage());
            holder.time.setText(chatMessages.getTime());
            // Every bind overwrites the shared date label, so it shows the date of whichever row
            // was bound last.
            dateText.setText(chatMessages.getDate());
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }
        class RecyclerViewHolder extends RecyclerView.ViewHolder{
            TextView message;
            TextView time;
            Context ctx;
            RelativeLayout layout;
            ImageView imageView;
            ImageView singleTickImage;
            ImageView doubleTickImage;
            private RecyclerViewHolder(@NonNull View itemView, Context ctx) {
                super(itemView);
                this.ctx=ctx;
                message=itemView.findViewById(R.id.messageText);
                time=itemView.findViewById(R.id.timeText);
                layout=itemView.findViewById(R.id.messageLayout);
                imageView=itemView.findViewById(R.id.userImage);
                singleTickImage=itemView.findViewById(R.id.sendTick);
                doubleTickImage=itemView.findViewById(R.id.seenTick);
            }
        }
    }
    /**
     * Attaches the value listener once; later calls keep it. It rebuilds the whole list on each
     * change and is removed in onDestroy.
     */
    private void getChildNode(String databaseUrl1) {
        if (chatReference != null) {
            return;
        }
        chatReference = new Firebase(databaseUrl1);
        chatReference.keepSynced(true);
        chatListener = chatReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A new list per snapshot, so messages removed or edited on the server disappear
                // or change here too.
                productList =new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    try {
                        // A child lacking any of the five fields throws here and only that child
                        // is skipped. For example, three children with one missing "seen" give a
                        // two-item list.
                        String message = Objects.requireNonNull(child.child("message").getValue()).toString();
                        String time = Objects.requireNonNull(child.child("time").getValue()).toString();
                        String date = Objects.requireNonNull(child.child("date").getValue()).toString();
                        String whoSend = Objects.requireNonNull(child.child("whoSend").getValue()).toString();
                        String seen = Objects.requireNonNull(child.child("seen").getValue()).toString();
                        productList.add(new ChatMessages(message,time,date,whoSend,seen));
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
                try {
                    // A new adapter is installed on each change instead of notifying the previous
                    // one.
                    adapter = new chatAdapter(ChatWithAdmin.this, productList);
                    recyclerView.setAdapter(adapter);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }


        });
    }


    private void readDataIntoFile(){

            String mixData = "false";
            try{
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                 // Gson returns null for the empty default, and the check below turns that into an
                 // empty list.
                 String json = sharedPreferences.getString("MyObject", "");
                Gson gson = new Gson();
                productList = gson.fromJson(json, new TypeToken<List<ChatMessages>>() {
                }.getType());
                if (productList == null) {
                    productList = new ArrayList<>();
                }

                try {
                    mixData= sharedPreferences.getString("mixData","false");

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                // An empty cache goes to the live database. A non-empty cache is shown as it is,
                // and no listener is attached on that path.
                if (productList.size() == 0) {

                        String myRefer = sharedPreferences.getString("myRefer", "PRI98036");
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();
                        editor1.putBoolean("firstMessageSendOrNot", true);
                        editor1.apply();
                    // Only connect when a database address has been configured
                    if(mixData != null && !mixData.equalsIgnoreCase("false")) {
                        String url = mixData + "docscannerChatMessage/" + myRefer;
                        getChildNode(url);
                    }

                }else{
                    try {
                        adapter = new chatAdapter(ChatWithAdmin.this, productList);
                        recyclerView.setAdapter(adapter);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }catch (NoSuchMethodError | NullPointerException e){
                e.printStackTrace();
            }

    }
}
