/*
 * Receives Bluetooth LE scan events from two sources: the ScanCallback API it extends and the
 * adapter's older LeScanCallback interface it implements. It forwards each event to a managed
 * handler through native methods registered at class load. One instance can therefore be handed to
 * either scanning API. Single results, batches, failures and legacy scan records all reach managed
 * code unchanged.
 */
package obririo;

public class AndroidBLEScanner
	extends android.bluetooth.le.ScanCallback
	implements
		mono.android.IGCUserPeer,
		android.bluetooth.BluetoothAdapter.LeScanCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScanFailed:(I)V:GetOnScanFailed_IHandler\n" +
			"n_onScanResult:(ILandroid/bluetooth/le/ScanResult;)V:GetOnScanResult_ILandroid_bluetooth_le_ScanResult_Handler\n" +
			"n_onBatchScanResults:(Ljava/util/List;)V:GetOnBatchScanResults_Ljava_util_List_Handler\n" +
			"n_onLeScan:(Landroid/bluetooth/BluetoothDevice;I[B)V:GetOnLeScan_Landroid_bluetooth_BluetoothDevice_IarrayBHandler:Android.Bluetooth.BluetoothAdapter/ILeScanCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("OnsetSDK.Droid.BLE.AndroidBLEScanner, Onset.Api.Droid", AndroidBLEScanner.class, __md_methods);
	}


	public AndroidBLEScanner ()
	{
		super ();
		// Only an instance of exactly this class activates the managed peer here; subclasses skip
		// this call.
		if (getClass () == AndroidBLEScanner.class)
			mono.android.TypeManager.Activate ("OnsetSDK.Droid.BLE.AndroidBLEScanner, Onset.Api.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onScanFailed (int errorCode)
	{
		n_onScanFailed (errorCode);
	}

	private native void n_onScanFailed (int errorCode);


	@Override
	public void onScanResult (int callbackType, android.bluetooth.le.ScanResult result)
	{
		n_onScanResult (callbackType, result);
	}

	private native void n_onScanResult (int callbackType, android.bluetooth.le.ScanResult result);


	@Override
	public void onBatchScanResults (java.util.List results)
	{
		// The list is untyped and is passed on as received.
		n_onBatchScanResults (results);
	}

	private native void n_onBatchScanResults (java.util.List results);


	@Override
	public void onLeScan (android.bluetooth.BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		n_onLeScan (device, rssi, scanRecord);
	}

	private native void n_onLeScan (android.bluetooth.BluetoothDevice device, int rssi, byte[] scanRecord);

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
