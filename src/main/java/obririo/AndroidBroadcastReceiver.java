/*
 * A broadcast receiver whose onReceive is handled by a managed peer through a native method
 * registered at class load. One of its constructors also links the receiver to an
 * AndroidBLEMediator.
 */
package obririo;

public class AndroidBroadcastReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("OnsetSDK.Droid.BLE.AndroidBroadcastReceiver, Onset.Api.Droid", AndroidBroadcastReceiver.class, __md_methods);
	}


	public AndroidBroadcastReceiver ()
	{
		super ();
		// Only an instance of exactly this class activates the managed peer here.
		if (getClass () == AndroidBroadcastReceiver.class)
			mono.android.TypeManager.Activate ("OnsetSDK.Droid.BLE.AndroidBroadcastReceiver, Onset.Api.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The signature argument names the mediator's managed type, so the runtime chooses the
	 * one-parameter managed constructor and passes the mediator to it.
	 */
	public AndroidBroadcastReceiver (obririo.AndroidBLEMediator mediator)
	{
		super ();
		if (getClass () == AndroidBroadcastReceiver.class)
			mono.android.TypeManager.Activate ("OnsetSDK.Droid.BLE.AndroidBroadcastReceiver, Onset.Api.Droid", "OnsetSDK.Droid.BLE.AndroidBLEMediator, Onset.Api.Droid", this, new java.lang.Object[] { mediator });
	}


	@Override
	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		// context and intent go to managed code as received; no filtering is done here.
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
