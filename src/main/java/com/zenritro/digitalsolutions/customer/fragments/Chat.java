/*
 * Shows and sends the messages of one order between the signed-in user and one other user, stored
 * in the Realtime Database under Chats/<own uid>/<other user>/<order id>. On creation it takes the
 * order and the peer from the host activity, chosen by the stored account type. It attaches a
 * value listener that rebuilds parallel lists and the list adapter on every change, and it starts
 * a one-second polling loop. Text goes straight to sendMessage. An image goes through a permission
 * check, the picker, a preview dialog, PickiT path resolution and a multipart upload, then is sent
 * with the returned URL. onDestroy stops the loop and detaches the listener.
 */
package com.zenritro.digitalsolutions.customer.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;
import com.zenritro.digitalsolutions.FileUploadModel.FileModel;
import com.zenritro.digitalsolutions.FileUploadModel.HttpService;
import com.zenritro.digitalsolutions.FileUploadModel.RetrofitBuilder;
import com.zenritro.digitalsolutions.R;
import com.zenritro.digitalsolutions.customer.OrderDetails;
import com.zenritro.digitalsolutions.customer.adapters.MessageListAdapter;
import com.zenritro.digitalsolutions.customer.firebase.FirebaseChatDataGet;
import com.zenritro.digitalsolutions.customer.firebase.FirebaseChatMessageSentHelper;
import com.zenritro.digitalsolutions.helpers.Common;
import com.zenritro.digitalsolutions.freelancer.FreelancerOpenOrder;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Chat extends Fragment implements PickiTCallbacks {


    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Request code for ImagePicker.start, matched in onActivityResult; kept apart from
     * PICK_IMAGE_CODE (1000), which tags permission requests.
     */
    int IMAGE_PICK_CODE = 500;


    EditText messageTypeBox;
    EditText offerPriceEnterTxt;
    ImageView micRecorderOrSentBtn;
    String orderId;
    String chattingWithUser;
    ListView chatList;
    PickiT pickiT;
    /**
     * Parallel lists: index i of each holds one field of the i-th message in snapshot order. The
     * listener clears and refills them together, so they always have the same length.
     */
    ArrayList<String> textMsg = new ArrayList<String>();
    ArrayList<String> msgType = new ArrayList<String>();
    ArrayList<String> timeList = new ArrayList<String>();
    ArrayList<String> asSenderList = new ArrayList<String>();

    ArrayList<String> imagesList = new ArrayList<String>();
    ArrayList<String> offersList = new ArrayList<String>();
    ArrayList<String> audioList = new ArrayList<String>();
    DatabaseReference getMessageReference;
    ProgressBar messageLoading;
    LinearLayout sendMessageLayout, offerSendLayout, nameMemberSinceArrenge;
    Button sendMessageLayoutOpen, sendOfferLayoutOpen;

    EditText userReportCommentEnterTxtBox;
    /**
     * Read by the polling loop, which reloads messages only when this equals "1"; while it keeps
     * its starting value "0", each tick only reschedules itself.
     */
    String networkState = "0";
    MaterialCardView arrowBackBtn, chatMoreVertBtn, mediaSelectIcon;
    String whichScreen;
    ImageView userCallBtn;
    ImageView offerSendBtn;
    ImageView adProfilePic;
    String userPhoneNumber;
    String userPhoneNumberCall;
    String adImage;
    String productStatus = "Inactive";
    TextView userNameTxt;
    TextView userMemberSinceLabel;
    String userNotificationId;
    String userFullName;
    String userAvatar;
    Dialog loadingDialog, userReportDialog, imageSendDialog;
    /**
     * Set only by a successful PickiT resolution and reset to null on every new pick; while null,
     * the preview's send button shows an error instead of uploading.
     */
    String selectedImagePath;
    FirebaseAuth auth;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    String[] reasonsList = {"Inappropriate Profile Picture", "This User is Threatening me", "This User is Insulting me", "Spam", "Fraud", "Other"};
    String userReportReason;
    int PICK_IMAGE_CODE = 1000;

    TextView productName, priceTxt;
    ImageView productImage;

    String selfAccountName;
    String selfAccountProfilePic;
    /**
     * Drives the polling loop in getNewMessages; onDestroy removes every callback posted to it.
     */
    Handler newMessagesHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_chat, container, false);

        // When the fragment is not attached, the view is returned with no views bound and no
        // listeners set.
        if (isAdded()) {

            pickiT = new PickiT(getActivity(), this, getActivity());

            messageTypeBox = view.findViewById(R.id.messageTypeBox);
            micRecorderOrSentBtn = view.findViewById(R.id.micRecorderOrSentBtn);
            chatList = view.findViewById(R.id.chatList);
            messageLoading = view.findViewById(R.id.messageLoading);
            sendMessageLayout = view.findViewById(R.id.sendMessageLayout);
            offerSendLayout = view.findViewById(R.id.offerSendLayout);
            offerPriceEnterTxt = view.findViewById(R.id.offerPriceEnterTxt);
            mediaSelectIcon = view.findViewById(R.id.mediaSelectIcon);

            Paper.init(getActivity());
            auth = FirebaseAuth.getInstance();


            // "Customer" means the host is OrderDetails and any other value means
            // FreelancerOpenOrder; the cast throws ClassCastException if the host activity does
            // not match the stored account type.
            if (Paper.book().read("account_type").toString().equals("Customer")) {
                orderId = ((OrderDetails) getActivity()).orderId();
                chattingWithUser = ((OrderDetails) getActivity()).freelancerId();
            } else {
                orderId = ((FreelancerOpenOrder) getActivity()).orderId();
                chattingWithUser = ((FreelancerOpenOrder) getActivity()).userId();
            }


            // Every chat path starts with the uid, so without a signed-in user no listener or
            // polling starts and the spinner stays visible.
            if (auth.getUid() != null) {
                showMessages();
                getNewMessages();
                getSelfAccountDetails();

            }


            micRecorderOrSentBtn.setOnClickListener(view1 -> {

                // The check trims the text but the send uses it untrimmed: "  hi " is sent with
                // its spaces, and "   " is not sent. The box is cleared in both cases.
                if (!messageTypeBox.getText().toString().trim().equals("")) {

                    // Text messages fill the image, offer and audio slots with the string "false".
                    sendMessage("Text", messageTypeBox.getText().toString(), "false", "false", "false");
                }

                messageTypeBox.setText("");

            });

            mediaSelectIcon.setOnClickListener(view1 -> {

                // READ_MEDIA_IMAGES is requested on API 33 and later. Earlier levels ask for
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Only the permission that matches the API level is checked or requested; the
                    // result returns through onRequestPermissionsResult with PICK_IMAGE_CODE.
                    String[] permission = {Manifest.permission.READ_MEDIA_IMAGES};
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    } else {
                        requestPermissions(permission, PICK_IMAGE_CODE);
                        Toast.makeText(getActivity(), "Permissions are required to select a photo", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    } else {
                        requestPermissions(permission, PICK_IMAGE_CODE);
                        Toast.makeText(getActivity(), "Permissions are required to select a photo", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        return view;

    }


    private void imagePickerIntent() {


        // Crops, limits the file to 1024 KB and the image to 1080x1080 px; the result arrives in
        // onActivityResult under IMAGE_PICK_CODE.
        ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start(IMAGE_PICK_CODE);


    }

    private void onPermissionGranted() {

        imagePickerIntent();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PICK_IMAGE_CODE) {
            // Only the first result is checked because each request asks for a single permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            } else {
                Toast.makeText(getActivity(), "Permissions are required to select a photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showLoading(Context context) {
        // Each call builds a new dialog and overwrites the field, so closeLoading dismisses only
        // the latest one. It cannot be cancelled, so it stays up until the upload callback closes
        // it.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dlg_loading);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void closeLoading() {
        // The null check covers text sends: sendMessage calls closeLoading even when no dialog was
        // ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showImageSendView(Uri imageUri) {

        imageSendDialog = new Dialog(getActivity());
        imageSendDialog.setContentView(R.layout.chat_image_send_design);
        imageSendDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageSendDialog.show();

        ImageView imageView = imageSendDialog.findViewById(R.id.imageView);
        Button imageSendBtn = imageSendDialog.findViewById(R.id.imageSendBtn);
        MaterialCardView closeBtn = imageSendDialog.findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(v -> {

            imageSendDialog.dismiss();

        });

        imageSendBtn.setOnClickListener(v -> {

            // The preview is dismissed before the path check, so a missing path leaves only the
            // error toast.
            imageSendDialog.dismiss();

            // The path is null while PickiT is still resolving or after it failed.
            if (selectedImagePath == null) {
                Common.Companion.showErrorToast(getActivity());
                return;
            }

            showLoading(getActivity());

            uploadImageToServer(selectedImagePath);

        });


        Glide.with(getActivity()).load(imageUri).into(imageView);

    }


    public void uploadImageToServer(String path) {

        File file = new File(path);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The server receives the file under the multipart field "sendimage" with its original
        // file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("sendimage", file.getName(), requestBody);

        HttpService httpService = RetrofitBuilder.getClient().create(HttpService.class);

        Call<FileModel> call = httpService.callUploadApi(part);

        // Retrofit on Android delivers both callbacks on the main thread, so they can touch
        // dialogs and toasts directly.
        call.enqueue(new Callback<FileModel>() {
            @Override
            public void onResponse(@NonNull Call<FileModel> call, @NonNull Response<FileModel> response) {

                FileModel fileModel = response.body();

                // Retrofit gives a null body for non-2xx responses; that case and a body without
                // an image URL both go to onFailure, so the loading dialog closes and the HTTP
                // reason phrase is shown.
                if (fileModel == null || fileModel.getImage() == null) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }

                closeLoading();

                // Image messages carry an empty text and put the uploaded image URL in the image
                // slot.
                sendMessage("Image", "", fileModel.getImage(), "false", "false");

            }

            @Override
            public void onFailure(@NonNull Call<FileModel> call, @NonNull Throwable t) {

                closeLoading();
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IMAGE_PICK_CODE && resultCode == Activity.RESULT_OK) {

            // Reached only for the picker's request code with RESULT_OK, so data is expected to
            // carry the picked Uri.
            Uri selectedImage = data.getData();

            // The preview opens before PickiT resolves the file path. The send button uses the
            // path PickiT reports as successful for this image, and none before that.
            selectedImagePath = null;
            showImageSendView(selectedImage);

            // Resolution runs asynchronously and reports through PickiTonCompleteListener, so it
            // may finish after the preview is already showing.
            pickiT.getPath(selectedImage, Build.VERSION.SDK_INT);


        }
    }


    // Writes the message into both participants' chat trees; the sender's copy is marked "true".
    private void sendMessage(String msgType, String msg, String imgMsg, String offerMsg, String audioMsg) {


        // Both parts use the default locale; they are stored as the time, a space, then the date,
        // in one date_time string.
        String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());


        // Each participant's tree gets its own push key; this fragment reads only its own tree,
        // and the peer reads the second copy.
        DatabaseReference databaseReferenceAcc1 = database.getReference("Chats").child(auth.getUid()).child(chattingWithUser).child(orderId);
        FirebaseChatMessageSentHelper helperAcc1 = new FirebaseChatMessageSentHelper(msgType, msg, imgMsg, offerMsg, audioMsg, "true", time + " " + date);
        databaseReferenceAcc1.push().setValue(helperAcc1);

        DatabaseReference databaseReferenceAcc2 = database.getReference("Chats").child(chattingWithUser).child(auth.getUid()).child(orderId);
        // Storing "false" in the peer's copy makes the message appear as received on their side,
        // which is what the read-marking in the listener looks for.
        FirebaseChatMessageSentHelper helperAcc2 = new FirebaseChatMessageSentHelper(msgType, msg, imgMsg, offerMsg, audioMsg, "false", time + " " + date);
        databaseReferenceAcc2.push().setValue(helperAcc2);


        closeLoading();

    }

    public void showMessages() {


        // The same listener instance is attached to the user's own tree; the database delivers the
        // current contents at once and then the whole node again on every change.
        getMessageReference = database.getReference("Chats").child(auth.getUid()).child(chattingWithUser).child(orderId);
        getMessageReference.addValueEventListener(valueEventListener);

    }

    private void getSelfAccountDetails() {

        selfAccountName = Paper.book().read("full_name").toString();
        // A stored avatar of "null" in any letter case counts as absent; Locale.ROOT keeps the
        // upper-casing independent of the device language.
        if (!Paper.book().read("avatar").toString().toUpperCase(Locale.ROOT).equals("NULL")) {
            selfAccountProfilePic = Paper.book().read("avatar").toString();
        } else {
            selfAccountProfilePic = getResources().getDrawable(R.drawable.profile_pic_default).toString();
        }

    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {

            // A missing or empty node leaves the lists as they were and only swaps the spinner for
            // the list.
            if (snapshot.getValue() != null) {

                // Every callback carries the whole node, so the lists are emptied first; otherwise
                // each change would append all the messages again.
                msgType.clear();
                textMsg.clear();
                imagesList.clear();
                offersList.clear();
                audioList.clear();
                asSenderList.clear();
                timeList.clear();

                for (DataSnapshot messageSnapshot : snapshot.getChildren()) {

                    // Children come in key order, and push keys sort by creation time, so the
                    // lists end up in sending order.
                    FirebaseChatDataGet firebaseChatDataGet = messageSnapshot.getValue(FirebaseChatDataGet.class);
                    msgType.add(firebaseChatDataGet.getMsg_type());
                    textMsg.add(firebaseChatDataGet.getText_msg());
                    imagesList.add(firebaseChatDataGet.getImage_msg());
                    offersList.add(firebaseChatDataGet.getOffer_msg());
                    audioList.add(firebaseChatDataGet.getAudio_msg());
                    asSenderList.add(firebaseChatDataGet.getAsSender());
                    timeList.add(firebaseChatDataGet.getDate_time());


                    // Mark messages received from the other user as read
                    if (firebaseChatDataGet.getAsSender().equals("false") && !messageSnapshot.child("message_read").exists()) {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("message_read", "true");
                        getMessageReference.child(messageSnapshot.getKey()).updateChildren(map);

                    }


                    // An adapter is built for each child over the same list objects, so the one
                    // set after the last child shows every message; msgType and audioList are not
                    // passed to it.
                    MessageListAdapter messageListAdapter = new MessageListAdapter(getActivity(), textMsg, timeList, asSenderList, imagesList, offersList);
                    chatList.setAdapter(messageListAdapter);

                    messageLoading.setVisibility(View.GONE);
                    chatList.setVisibility(View.VISIBLE);


                }


            } else {

                messageLoading.setVisibility(View.GONE);
                chatList.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

            // A cancelled read hides the spinner but leaves the list as it was.
            messageLoading.setVisibility(View.GONE);
            Common.Companion.showErrorToast(getActivity());

        }
    };

    // Re-schedules itself every second and reloads messages when networkState is "1"
    private void getNewMessages() {

        // Runs on the main thread every 1000 ms. The next run is scheduled before the check, so
        // the loop keeps going whatever networkState holds, until onDestroy ends it.
        newMessagesHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                getNewMessages();

                if (networkState.equals("1")) {
                    showMessages();
                }

            }
        }, 1000);

    }


    /**
     * PickiT start, progress, multiple-file and Uri callbacks need no handling here; only the
     * single-path completion is used.
     */
    @Override
    public void PickiTonStartListener() {

    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        // A failed resolution leaves no path to send.
        if (wasSuccessful) {
            selectedImagePath = path;
        }
    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason) {

    }

    @Override
    public void PickiTonUriReturned() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, which ends the self-rescheduling loop.
        newMessagesHandler.removeCallbacksAndMessages(null);
        if (getMessageReference != null) {
            // Detaching stops database callbacks from touching the views of a destroyed fragment;
            // the null check covers the case where showMessages never ran because no user was
            // signed in.
            getMessageReference.removeEventListener(valueEventListener);
        }
    }


}
