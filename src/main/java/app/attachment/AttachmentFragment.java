/*
 * Lets the user build the session's attachment list from camera photos or picked files, shown in a
 * swipeable list where items can be deleted or re-cropped. A button or the view's creation asks
 * for permissions after storing the wanted action in pendingAction, and onPermissionGranted starts
 * the camera or the file picker from it. Results come back through onActivityResult with request
 * code 1 (camera), 2 (picker) or 69 (crop), and each path opens a stream that addAttachment
 * compresses, size-checks, Base64-encodes and adds to the list. That list lives in AppSession, so
 * the adapter, the delete action and the caller screen all see the same entries.
 */
package app.attachment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yalantis.ucrop.HennerUCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

import app.adapters.AttachmentRecyclerAdapter;
import app.adapters.ExpandableItemAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.AppState;
import app.core.settings.FileUtils;
import app.core.settings.IntentChooser;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.ActionItemHolder;
import app.ui.holders.AttachmentEditHolder;
import app.ui.holders.AttachmentHiddenHolder;

import app.util.StringUtils;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;

import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;

/**
 * Both the fragment and the adapter work on AppSession's attachment list, and the adapter is
 * refreshed with notifyDataSetChanged after each change.
 */
public class AttachmentFragment extends BaseRefundFragment {

    // internal values
    private static final String TAG = "henner.attachment";

	// UI
	private View rootView;
	private RecyclerView recyclerView;

	// Data
  private String attachmentType;
	/**
	 * Appended to the analytics label sent on confirm; null when the argument is absent.
	 */
	private String attachmentCategory;
	private AttachmentRecyclerAdapter attachmentAdapter;
	/**
	 * Entry being re-cropped; the crop result replaces it in place and it is cleared once that
	 * result is added.
	 */
	private Attachment pendingAttachment;
	private final Random random = new Random();
	/**
	 * Random value from 0 to 99 naming the camera's temp file, so the result handler can rebuild
	 * the same file name.
	 */
	private int tempFileSuffix;
	/**
	 * Stops a second crop from starting before a result arrives; onActivityResult clears it for
	 * every result.
	 */
	private boolean cropInProgress;
	/**
	 * Action to run once permissions are granted: 1 launches the camera, 2 launches the file
	 * picker, any other value launches nothing.
	 */
	private int pendingAction;
  /**
   * Drives swipe state for list rows, both from gestures and from performFakeSwipe calls in
   * onPause and handleAction.
   */
  private RecyclerViewSwipeManager swipeHelper;

	//region FRAGMENT LIFECYCLE
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflate the layout
		this.rootView = inflater.inflate(LayoutIds.fragment_attachment, container, false);

		// get arguments
		readArguments(getArguments());

		// initialize the views
		initViews();
		return this.rootView;
	}

	/**
	 * Asks for the camera directly only in photo mode with an empty list; otherwise it asks for
	 * storage permissions, which leaves pendingAction unchanged (0 on a new fragment), so granting
	 * them launches nothing.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if ("takePicture".equals(this.attachmentType) && AppSession.getInstance().getAttachments().isEmpty()) {
		  requestCameraPermission();
		} else {
		  requestStoragePermissions();
		}
	}

  /**
   * Hides the soft keyboard and sends event 4 to every visible row's swipe state before pausing;
   * rows scrolled off screen have no child view and are not touched.
   */
  @Override
  public void onPause() {
    if (getActivity() != null) {
      View currentFocus = getActivity().getCurrentFocus();

        if (currentFocus != null) {
          InputMethodManager imm = (InputMethodManager) getActivity().getBaseContext().getSystemService(
              Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
          }
        }
        this.recyclerView.getChildCount();
        for (int i = 0; i < this.recyclerView.getChildCount(); i++){
          RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(this.recyclerView.getChildAt(i));
          this.swipeHelper.performFakeSwipe(holder, 4);
      }
    }
    super.onPause();
  }

  /**
   * Called after checkStoragePermissions succeeds; dispatches on the action saved just before the
   * request.
   */
  @Override
  protected void onPermissionGranted() throws IllegalAccessException {
      if (this.pendingAction == 2) {
				launchFilePicker();
      } else if (this.pendingAction == 1) {
          launchCamera();
			}

	}

  @Override
  protected void onPermissionDenied() throws IllegalAccessException {

	}
  //endregion

	//region PRIVATE METHODS
  private void readArguments(Bundle args) {
    // get arguments
    if (args != null) {
      // Defaults to an empty string, so a missing argument falls into the non-photo branches that
      // compare against "takePicture".
      this.attachmentType = args.getString("attachmentType", "");
      this.attachmentCategory = args.getString("attachmentCategory");

    }
  }

  /**
   * Must run after the layout is inflated, since every lookup below goes through rootView.
   */
  private void initViews() {
    // get UI
    this.recyclerView = this.rootView.findViewById(ViewIds.attachment_list);

    this.recyclerView.setNestedScrollingEnabled(false);

    // set recyclerview properties
    LinearLayoutManager lm = new LinearLayoutManager(this.getContext());

    //init swipe
    RecyclerViewTouchActionGuardManager swipeConfig = new RecyclerViewTouchActionGuardManager();
    // While a swipe animation runs, vertical scrolling is intercepted so the list does not scroll
    // under a moving row.
    swipeConfig.setInterceptVerticalScrollingWhileAnimationRunning(true);
    swipeConfig.setEnabled(true);
    swipeHelper = new RecyclerViewSwipeManager();

    // adapter
    this.attachmentAdapter = (AttachmentRecyclerAdapter) this.createAdapter();

    // The RecyclerView gets the swipe manager's wrapper, not the attachment adapter itself;
    // notifyDataSetChanged on the inner adapter still reaches the list through it.
    RecyclerView.Adapter swipeWarpperAdapter = swipeHelper.createWrappedAdapter(attachmentAdapter);
    SimpleItemAnimator animator = new SwipeDismissItemAnimator();
    // Change animations are off, so a full refresh after notifyDataSetChanged does not cross-fade
    // rows.
    animator.setSupportsChangeAnimations(false);


    this.recyclerView.setLayoutManager(lm);
    this.recyclerView.setAdapter(swipeWarpperAdapter);
    this.recyclerView.setItemAnimator(animator);

    // Now bind swipe helper after setup recycler.
    swipeConfig.attachRecyclerView(recyclerView);
    // Both managers are attached only after the layout manager, adapter and animator are set on
    // the list.
    swipeHelper.attachRecyclerView(recyclerView);

    // initialize UI events
    this.cropInProgress = false;
    // Reset here so a recreated view starts with no crop marked as running.
    FloatingActionButton fab = this.rootView.findViewById(ViewIds.add_attachment_button);
    LoaderButton validButton = this.rootView.findViewById(ViewIds.validate_button);
    fab.setOnClickListener(view -> onPictureButtonClick(view));
    validButton.setOnClickListener(view -> onConfirmClick(view));
    // The layout is shared with the e-claims' attachment screen, whose controls do nothing here.
    for (int id : new int[] {ViewIds.fab_add_attachment, ViewIds.addAttachment, ViewIds.attachmentRecyclerView}) {
      this.rootView.findViewById(id).setVisibility(View.GONE);
    }
  }

  /**
   * Rows with an empty edit field block the action; in photo mode the camera permission is
   * requested, otherwise the gallery path is.
   */
  private void onPictureButtonClick(View view) {
    if (validateFields()) {
      if ("takePicture".equals(this.attachmentType)) {
        this.requestCameraPermission();
      } else  {
        this.requestGalleryPermission();
      }
    }
  }

  /**
   * Validation must pass first; unnamed attachments then get a default label numbered by list
   * position, so with three items where only the second is unnamed, it is formatted with 2.
   */
  private void onConfirmClick(View view) {
    if (validateFields() && getActivity() != null) {
      AnalyticsTracker
              .logEvent(getActivity().getBaseContext(), ScreenType.MyDemands.getLabel(),
                      ActionType.Click.getLabel(), "Prendre une photo - " + this.attachmentCategory);

      int i = 1;
      for (Attachment attachment : this.getAttachments()) {
        if (StringUtils.isEmpty(attachment.getLabel())) {
          attachment.setLabel(getString(ResourceIds2.attachment_default_label, i));
        }
        i++;
      }
      // Leaves the screen through the activity's back handling; the attachments stay in AppSession
      // for the previous screen.
      getActivity().onBackPressed();
    }
  }

  /**
   * Camera and both storage permissions are requested together; success calls onPermissionGranted,
   * which sees pendingAction 1.
   */
  private void requestCameraPermission() {
    this.pendingAction = 1;
    this.checkStoragePermissions(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    );
  }

  /**
   * Stores action 2 before the storage request, so a grant opens the file picker.
   */
  private void requestGalleryPermission() {
	  this.pendingAction = 2;
	  requestStoragePermissions();
  }

  private void requestStoragePermissions() {
    this.checkStoragePermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    );
  }



	/**
	 * Request code 2 is the one onActivityResult handles together with the camera result.
	 */
	private void launchFilePicker() {
		startActivityForResult(Intent.createChooser(IntentChooser.getFileChooserIntent(AppState.getAppContext()), "Choisir le fichier à envoyer"), 2);
  }

	/**
	 * Reads the stream fully, closes it, and adds a Base64 entry unless the running total would
	 * reach 10 MiB; a non-null pendingAttachment is replaced in place instead of appended.
	 */
	private void addAttachment(InputStream inputStream, Uri fileUri, Attachment pendingAttachment) {
		// get context
		Context context = this.getContext();

		// The stream is still closed on this early return, so the caller's stream never stays
		// open.
		if (context == null) {
			Log.e(TAG, "Null context in addAttachment()");
			closeStream(inputStream);
			return;
		}


		ByteArrayOutputStream baos;
		// JPEG files are decoded and re-encoded at quality 50, and other files are copied
		// unchanged.
		if (FileUtils.hasExtension(context, fileUri, "jpeg") || FileUtils.hasExtension(context, fileUri, "jpg")) {
			baos = new ByteArrayOutputStream();
			Bitmap result = BitmapFactory.decodeStream(inputStream);
			// On a failed decode the buffer stays empty, so the Base64 string is empty and nothing
			// is added, though the toast is shown.
			if (result == null) {
				// bitmap decoding returns null
				Toast.makeText(context, getString(ResourceIds2.error_file_format), Toast.LENGTH_LONG).show();
			} else {
				//compress image
				result.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			}
		} else {
			baos = FileUtils.toOutputStream(inputStream);
		}
		// The stream is closed before the size check, so both the accepted and the rejected path
		// leave it closed.
		closeStream(inputStream);


		// The limit is 10 * 1024 * 1024 = 10,485,760 bytes for new plus existing sizes; with
		// 9,000,000 bytes stored, a 1,500,000-byte file gives 10,500,000 and is rejected.
		if (baos.size() + this.getTotalSize() < 10 * 1024 * 1024) {
			// encode string in base64
			String data = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
			//check if we have an attachment
			if (!"".equals(data)) {
				// new attachment
				Attachment attach = new Attachment();
				attach.setData(data);
				attach.setSize(baos.size());
				attach.setFileUri(fileUri);

				// Now get extension. This is the part of the file name *after* the last dot.
				String mimeType = "";
				// get extension
				String fileName = FileUtils.getFileName(fileUri, context);
				attach.setFileName(fileName);
				// Keeps the text after the last dot with its dot: "scan.v2.jpg" splits into three
				// parts and gives ".jpg"; a name without a dot leaves an empty extension.
				if (fileName.contains(".")) {
					String[] splittedFileName = fileName.split("\\.");
					mimeType = "." + splittedFileName[splittedFileName.length - 1];

				}
				attach.setExtension(mimeType);

				int idx = 0;
				// Look for index of replaced file, if it exists. Otherwise, add file at end of list.
				if (pendingAttachment != null) {
					// Starts at the list end so that, if the pending entry is no longer in the
					// list, the new one is appended.
					idx = this.getAttachments().size();
					for (int i = 0; i < this.getAttachments().size(); i++) {
						if (this.getAttachments().get(i).equals(pendingAttachment)) {
							// keep label and description
							attach.setLabel(this.getAttachments().get(i).getLabel());
							attach.setDescription(this.getAttachments().get(i).getDescription());
							this.getAttachments().remove(i);
							idx = i;
							break;
						}
					}
					// Inserting at the removed entry's index keeps the cropped version at its
					// original position.
					this.getAttachments().add(idx, attach);
				} else {
					// setting attachment label to the file type
					attach.setLabel(mimeType);
					attach.setDescription("");
					this.getAttachments().add(attach);
				}
			}
		}
		else {
			// file is too big
			Toast.makeText(context, getString(ResourceIds2.error_file_size), Toast.LENGTH_LONG).show();
		}

		// refresh view
		this.attachmentAdapter.notifyDataSetChanged();

	}

	/**
	 * Close errors are logged and ignored, so callers never have to handle them.
	 */
	private void closeStream(InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			Log.e(TAG, "Could not close input stream", e);
		}
	}

	/**
	 * pendingAttachment is set even when no crop starts, so the next crop result replaces this
	 * entry.
	 */
	private void startCrop(Attachment fragmentAttachment) {

		this.pendingAttachment = fragmentAttachment;

    Context context = this.getContext();

    if(!this.cropInProgress && context != null){
      // Create a temp file for receiving the cropped image
      File mediaFile = FileUtils.getMediaFile(context, AppSession.getInstance().getSelectedBeneficiaryId() + new Date().getTime());
      // Crops from the entry's current URI into a new media file named from the beneficiary id
      // plus the current time in milliseconds, so repeat crops do not share a file.
      HennerUCrop.of(fragmentAttachment.getFileUri(), Uri.fromFile(mediaFile))
        .start(context, this);
      this.cropInProgress = true;
    }
  }

	/**
	 * Adds up the stored byte sizes of all entries; returns 0 for an empty or null list.
	 */
	private int getTotalSize() {
		int totalSize = 0;
		final List<Attachment> attachments = this.getAttachments();
		if (attachments != null) {
			for (Attachment ref : this.getAttachments()) {
				totalSize += ref.getSize();
			}
		}
		return totalSize;
	}

	/**
	 * Writes the photo into a FileProvider URI for the temp file "tempAttachment" plus the suffix;
	 * the result handler reopens that file by the same name.
	 */
	private void launchCamera() {
		if (this.getContext() != null) {
			Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// append random number to file name, to access file from receiving
			// intent
			tempFileSuffix = this.random.nextInt(100);
			// Assumes the host activity is a BaseHennerActivity; the authority is its prefix
			// followed by ".provider".
			String authority = ((BaseHennerActivity) this.getContext()).getProviderAuthorityPrefix() + ".provider";
			final Uri file = FileProvider.getUriForFile(this.getContext(), authority, FileUtils.getMediaFile(this.getContext(), "tempAttachment" + tempFileSuffix));
			final PackageManager packageManager = this.getContext().getPackageManager();
			// resolve for all compatible intent
			List<ResolveInfo> allAppResolveInfos = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
			// Every app that can handle the capture intent gets read and write access to the URI,
			// so whichever camera app the user picks can save into it.
			for (ResolveInfo resolveInfo : allAppResolveInfos) {
				String packageName = resolveInfo.activityInfo.packageName;
				this.getContext().grantUriPermission(packageName, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, file);
			startActivityForResult(takePictureIntent, 1);
		}
	}

	/**
	 * Without a URI, the name is the last "/" segment of the file path, for example
	 * "a/b/photo.jpg" gives "photo.jpg".
	 */
	private String getFileName(Uri fileUri, File file) {
		String fileName;
		if (fileUri == null) {
			String path = file.getPath();
			String[] splittedPath = path.split("/");
			fileName = splittedPath[splittedPath.length - 1];
		} else {
			fileName = fileUri.getLastPathSegment();
		}
		return fileName;
	}
	//endregion

	//region EVENT LISTENERS
	private ExpandableItemAdapter createAdapter() {
		// The adapter is built over the session's attachment list; row actions arrive through
		// onCustomAction with a position into that list.
		ExpandableItemAdapter<Attachment, AttachmentHiddenHolder, AttachmentEditHolder> adapter = new AttachmentRecyclerAdapter(this.getContext(), this.getAttachments());
		adapter.setExpandListener(new ActionItemHolder.ItemActionListener() {
			@Override
			public void onItemClick(int position, View view) {
			}

			@Override
			public void onCustomAction(int position, View view, String action) {
				// The position is read against getAttachments(), the same list the adapter was
				// built with.
				AttachmentFragment.this.handleAction(action, view, AttachmentFragment.this.getAttachments().get(position));
			}

			@Override
			public void onItemRemove(int position) {

			}
		});
		return adapter;
	}

	/**
	 * Does nothing when detached; unknown action strings throw instead of being ignored.
	 */
	private void handleAction(String action, View sender, Attachment attachment) {
		if (this.getContext() != null) {

			switch (action) {
				case "swipe":
					RecyclerView.ViewHolder holder = AttachmentFragment.this.recyclerView.findContainingViewHolder(sender);
          // An opened row is sent event 4 and a closed row event 2, so repeated taps alternate
          // between the two.
          int event = 2;
          if (attachment.isSwipeOpened()) {
            event = 4;
          }
          AttachmentFragment.this.swipeHelper.performFakeSwipe(holder, event);
					break;
				case "delete":
					((BaseHennerActivity) this.getContext()).hideKeyboard();
					// Removes from the session list and refreshes; no index is needed because
					// removal is by the entry itself.
					AppSession.getInstance().getAttachments().remove(attachment);
					AttachmentFragment.this.attachmentAdapter.notifyDataSetChanged();
					break;
				case "edit":
					// Entries with the ".pdf" extension cannot be cropped, so only a toast is
					// shown for them.
					if (".pdf".equals(attachment.getExtension())) {
						Toast.makeText(AttachmentFragment.this.getContext(), AttachmentFragment.this.getContext().getString(ResourceIds2.error_pdf_modifications), Toast.LENGTH_LONG).show();
					} else {
						startCrop(attachment);
					}
					break;
				default:
					throw new UnsupportedOperationException("event listener is not implemented for action: " + action);
			}
		}
	}

	/**
	 * Only rows on screen whose holder is an edit holder are checked; every empty field gets an
	 * error, and focus and the keyboard end on the last one.
	 */
	public boolean validateFields() {
		boolean validated = true;
		// check if all description field got filled
		for (int i = 0; i < AttachmentFragment.this.recyclerView.getChildCount(); i++) {
			View child = AttachmentFragment.this.recyclerView.getChildAt(i);
			RecyclerView.ViewHolder holder = AttachmentFragment.this.recyclerView.getChildViewHolder(child);
			if (holder instanceof AttachmentEditHolder) {
				AttachmentEditHolder editHolder = (AttachmentEditHolder) holder;
				if ("".equals(editHolder.getEditField().getText().toString())) {
					// error field
					editHolder.getEditField().setError(this.getContext().getString(ResourceIds2.error_attachment_field));
					editHolder.getEditField().requestFocus();
					InputMethodManager imgr = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imgr != null) {
						imgr.showSoftInput(editHolder.getEditField(), InputMethodManager.SHOW_FORCED);
					}
					validated = false;
				}
			}
		}
		return validated;
	}
	//endregion

	//region HELPERS
	public List<Attachment> getAttachments() {
		// Each call reads AppSession anew, so callers always see the shared current list.
		return AppSession.getInstance().getAttachments();
	}
  //endregion

	//region  ACTIVITY INTERFACE
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip all handling, but cropInProgress is still reset below.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Camera and picker results share one path: picker results carry a data URI,
				// camera results usually do not.
				case 1:
				case 2:

					// Try to get the taken picture (in case of picture taking)
					File f = FileUtils.getMediaFile(this.getContext(), AppSession.getInstance().getSelectedBeneficiaryId());
				Uri imageFileUri = null;
				if (f != null && getContext() != null) {

					// set result to current data if available
					Intent result = data;
					// A missing result intent is replaced with an empty one, so getData below
					// returns null instead of throwing.
					if (result == null) {
						result = new Intent();
					}

					// get the file name and uri through Intent result
					// if the file could not be retrieved, use the name of the
					// image file created
					String fileName = null;

					// Without a data URI, the name is taken from the beneficiary-named media file,
					// because imageFileUri is still null here.
					if (result.getData() == null) {

						// get the name of the temp file
						fileName = this.getFileName(imageFileUri, f);

					} else {
						// get file uri of the selected file
						imageFileUri = result.getData();
					}
					// without a file name, check the uri format instead
					boolean isValidImage = fileName == null ? FileUtils.hasExtension(this.getContext(), imageFileUri, "jpeg", "jpg", "png")
							: FileUtils.fileNameHasExtension(fileName, false, "jpeg", "jpg", "png");
					if (isValidImage) {
						File realFile = FileUtils.getMediaFile(this.getContext(), "tempAttachment" + tempFileSuffix);
						if (realFile != null) {
							try {
								// Picker images are read through the content resolver; camera
								// photos are read from the temp file that launchCamera named.
								if (imageFileUri != null) {
									InputStream imgIS = this.getContext().getContentResolver().openInputStream(imageFileUri);
									this.addAttachment(imgIS, imageFileUri, null);
								} else if (fileName != null) {
									FileInputStream fis = new FileInputStream(realFile);
									String authority = ((BaseHennerActivity) this.getContext()).getProviderAuthorityPrefix() + ".provider";
									// The temp file is wrapped in a FileProvider URI again so that
									// addAttachment can read its name and extension.
									this.addAttachment(fis, FileProvider.getUriForFile(this.getContext(), authority, realFile), null);
								}
							} catch (FileNotFoundException e) {
								Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
							}
						}
					} else if (FileUtils.hasExtension(this.getContext(), imageFileUri, "pdf") && imageFileUri != null) {
            try {
              InputStream pdfIS = this.getContext().getContentResolver().openInputStream(imageFileUri);
              this.addAttachment(pdfIS, imageFileUri, null);
            } catch (IOException e) {
              Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage(), e);
            }
					}
					// neither a valid image nor a PDF: inform user
					else if (this.getContext() != null) {
						Toast.makeText(this.getContext(), this.getString(ResourceIds2.error_pick_file_type), Toast.LENGTH_SHORT).show();
					}
				}
				break;
				// crop result
				case 69:
					// The cropped file is read by its path and replaces the entry saved by
					// startCrop.
					if (data != null) {
						final Uri resultUri = HennerUCrop.getOutput(data);
						if (resultUri != null && resultUri.getPath() != null) {
							try {
								InputStream cropedStream = new FileInputStream(resultUri.getPath());
								this.addAttachment(cropedStream, resultUri, this.pendingAttachment);
								this.pendingAttachment = null;
							} catch (FileNotFoundException error) {
								Log.e(TAG, "File not found: " + resultUri.getPath());
							}
						}
					}
					break;

				default:
					break;
			}
		}
    // Runs for every result, including other request codes and cancelled ones, so a dismissed crop
    // screen allows a new crop.
    cropInProgress = false;
	}
	//endregion

}
