/*
 * A chart touch modifier whose touch-down and touch-up handling runs in a managed .NET class.
 * Loading the class registers two native methods with the Mono runtime, and each constructor
 * creates the matching managed object. Each touch override passes its event arguments to a native
 * method and returns that method's result. The reference list keeps objects added by the runtime
 * reachable from this instance.
 */
package dormelor;

public class LongPressDataPointViewerModifier
	extends com.ixvevio.charting.modifiers.TouchModifierBase
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry joins three fields with colons: the native method name, its JNI signature and
		// the managed handler getter. A newline ends each entry, and the empty string closes the
		// list.
		__md_methods = 
			"n_onTouchDown:(Lcom/ixvevio/core/utility/touch/ModifierTouchEventArgs;)Z:GetOnTouchDown_Lcom_ixvevio_core_utility_touch_ModifierTouchEventArgs_Handler\n" +
			"n_onTouchUp:(Lcom/ixvevio/core/utility/touch/ModifierTouchEventArgs;)Z:GetOnTouchUp_Lcom_ixvevio_core_utility_touch_ModifierTouchEventArgs_Handler\n" +
			"";
		mono.android.Runtime.register ("OnsetApp.UI.Droid.Controls.Chart.LongPressDataPointViewerModifier, Onset.Droid.Lib", LongPressDataPointViewerModifier.class, __md_methods);
	}


	public LongPressDataPointViewerModifier ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass instance does
		// not get a managed object of this base type from this constructor.
		if (getClass () == LongPressDataPointViewerModifier.class)
			mono.android.TypeManager.Activate ("OnsetApp.UI.Droid.Controls.Chart.LongPressDataPointViewerModifier, Onset.Droid.Lib", "", this, new java.lang.Object[] {  });
	}


	public LongPressDataPointViewerModifier (java.lang.String firstText, java.lang.String secondText, com.ixvevio.charting.visuals.IxveVioSurface surface)
	{
		super ();
		// The second argument lists the managed parameter types in order, separated by colons. The
		// runtime uses it to choose the three-argument managed constructor for firstText,
		// secondText and surface.
		if (getClass () == LongPressDataPointViewerModifier.class)
			mono.android.TypeManager.Activate ("OnsetApp.UI.Droid.Controls.Chart.LongPressDataPointViewerModifier, Onset.Droid.Lib", "System.String, mscorlib:System.String, mscorlib:IxveVio.Charting.Visuals.IxveVioSurface, IxveVio.Android.Charting", this, new java.lang.Object[] { firstText, secondText, surface });
	}


	@Override
	public boolean onTouchDown (com.ixvevio.core.utility.touch.ModifierTouchEventArgs args)
	{
		// The boolean comes straight from the managed handler; no logic is added on the Java side.
		return n_onTouchDown (args);
	}

	private native boolean n_onTouchDown (com.ixvevio.core.utility.touch.ModifierTouchEventArgs args);


	@Override
	public boolean onTouchUp (com.ixvevio.core.utility.touch.ModifierTouchEventArgs args)
	{
		return n_onTouchUp (args);
	}

	private native boolean n_onTouchUp (com.ixvevio.core.utility.touch.ModifierTouchEventArgs args);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
