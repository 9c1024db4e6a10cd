/*
 * Shows the game's settings as a screen of buttons, each reading and writing a field of the shared
 * Core.SET object, plus the shared hexagon size Core.HEXX. onCreate looks up every view, then sets
 * each button's label and colour from the current value: white when the option is active and grey
 * when it is off. onClick works out which button was pressed, moves that field to its next allowed
 * value (a toggle, a wrap-around cycle or a clamped step) and repaints only the affected buttons.
 * The private helpers turn stored integers into the label text. Changes go straight into the
 * shared state and are passed to saveSettings when the screen pauses or is destroyed.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Listens to its own buttons: every button below registers this activity as its click listener, so
 * all presses arrive in the one onClick method.
 */
public class SettingsView extends Activity implements OnClickListener {

	/**
	 * Kept as fields because onClick repaints the label and colour of the button that was pressed,
	 * and sometimes of related buttons too.
	 */
	private Button bZoomIn, bZoomOut, bBattleCloud, bOldMap, bRiverCrossing, bHardwareAcceleration, bExit, bUnitBorder, bTerrain, bCityIcon, bRiverCrossingYesNo;
	private Button bMisClick, bLineWidth, bMoverange, bArrow, bWhiteMPs, bIconSet, bUnselect;
	private Button bSupplyCapture, bVolume, bHexagon, bAutoSelect, bAiMove, bAiMoveDelay, bSkull;
	
	private Button bFontSizeUp, bFontSizeDown;
	private Button bBattleDialog, bUnitSkills, bStatusAfterLoad, bEndTurnYesNo, bBackgroundPattern, bSkillOnOff;
	private Button bminimapSize, bMinimap, bMPShowUnits, bMPShowCities, bSkullSize, bSkullTrans, bDarkenDamaged, bVibrate;
	/**
	 * helpInfoDiffLevel is filled once in onCreate. The other two are only looked up from the
	 * layout.
	 */
	private TextView helpInfoDiffLevel, helpLast, helpAiSpeed;
	/**
	 * titleFontSize and titleMapSize are rewritten by the font and zoom handlers. The rest are
	 * only bound to their layout views.
	 */
	private TextView titleDrawOnMap, titleFontSize, titleUnit, titleMapSize,
			titleMinimap, titleTitle, titleInfo, titleMisc, titleAni, titleSelection, titleSkills;
	
	/**
	 * Clicks change Core.SET and Core.HEXX directly and nothing is saved inside onClick, so this
	 * callback and onPause are where the edited values reach saveSettings, along with the current
	 * hexagon size.
	 */
	protected void onDestroy(){
		Core.SET.saveSettings(this, Core.HEXX);
		super.onDestroy();
	}
	/**
	 * Android always calls onPause before the activity is destroyed, so leaving the screen runs
	 * saveSettings here and then again in onDestroy.
	 */
	protected void onPause(){
		Core.SET.saveSettings(this, Core.HEXX);
		super.onPause();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set, so the no-title
		// request and the fullscreen flag come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settingsview);
		
		titleDrawOnMap 	= (TextView) findViewById(R.id.set_TITLE);
		titleDrawOnMap 	= (TextView) findViewById(R.id.set_title_draw_on_map);
		titleFontSize 	= (TextView) findViewById(R.id.set_title_fontsize);
		// The heading carries the live font size. The increase and decrease buttons keep it up to
		// date.
		titleFontSize.setText("MAP FONT SIZE = " + Core.SET.setFontSize + " px");
		titleAni 		= (TextView) findViewById(R.id.set_Media_interaction);
		titleUnit 		= (TextView) findViewById(R.id.set_title_unit);
		titleMapSize 	= (TextView) findViewById(R.id.set_title_mapsize);
		// Shows the current Core.HEXX. The zoom handlers rewrite it after each change.
		titleMapSize.setText("MAP SIZE: Hexagon = " + Core.HEXX + " px");
		titleSkills 	= (TextView) findViewById(R.id.set_title_popups);
		titleMinimap 	= (TextView) findViewById(R.id.set_title_minimap);
		titleSelection 	= (TextView) findViewById(R.id.set_title_selection);
		titleMisc 		= (TextView) findViewById(R.id.set_title_misc);
		titleInfo 		= (TextView) findViewById(R.id.set_title_info);
		
		// Skull size is shown as a bare number and has no grey state. Its click cycle runs 1..5,
		// so it never reaches an off value.
		bSkullSize = (Button) findViewById(R.id.set_skullsize);
		bSkullSize.setOnClickListener(this);
		bSkullSize.setTextColor(Color.argb(255, 255, 255, 255));
		bSkullSize.setText("· Skull Size: "+Core.SET.skullSize);
		
		bSkullTrans = (Button) findViewById(R.id.set_skulltrans);
		bSkullTrans.setOnClickListener(this);
		bSkullTrans.setTextColor(Color.argb(255, 255, 255, 255));
		// getHexagon serves as a generic label for any 0..5 level, not just the hexagon border.
		// Here a value of 3 reads "Medium".
		bSkullTrans.setText("· Skull Transparency: "+getHexagon(Core.SET.skullTrans));
		
		bBattleCloud = (Button) findViewById(R.id.set_battlecloud);
		bBattleCloud.setOnClickListener(this);
		bBattleCloud.setTextColor(Color.argb(255, 255, 255, 255));
		// The same colouring pattern repeats for most options below: start white, then switch to
		// grey when the value is below 1, meaning off.
		if (Core.SET.battleCloud < 1){bBattleCloud.setTextColor(Color.argb(255, 150, 150, 150));}
		bBattleCloud.setText("· Battle Clouds: "+getHexagon(Core.SET.battleCloud));
		
		bUnitBorder = (Button) findViewById(R.id.set_unitborder);
		bUnitBorder.setOnClickListener(this);
		bUnitBorder.setTextColor(Color.argb(255, 255, 255, 255));
		// unitBorder is stored in steps of ten (0, 10, ..., 50), so it is divided by 10 before
		// labelling. For example, a stored 30 shows as level 3, "Medium".
		if (Core.SET.unitBorder/10 < 1){bUnitBorder.setTextColor(Color.argb(255, 150, 150, 150));}
		bUnitBorder.setText("· White Unit Border: "+getHexagon(Core.SET.unitBorder/10));
		
		bOldMap = (Button) findViewById(R.id.set_oldmap);
		bOldMap.setOnClickListener(this);
		bOldMap.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.oldMap < 1){bOldMap.setTextColor(Color.argb(255, 150, 150, 150));}
		bOldMap.setText("· Old styled map (darker): "+getHexagon(Core.SET.oldMap));
		
		bRiverCrossing = (Button) findViewById(R.id.set_rivercrossing);
		bRiverCrossing.setOnClickListener(this);
		bRiverCrossing.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.riverCrossing < 1){bRiverCrossing.setTextColor(Color.argb(255, 150, 150, 150));}
		// onOff reports any nonzero value as ON, so a stored 1 shows " ON".
		bRiverCrossing.setText("· River Crossing information: "+onOff(Core.SET.riverCrossing));
		
		bDarkenDamaged = (Button) findViewById(R.id.set_darkendamaged);
		bDarkenDamaged.setOnClickListener(this);
		bDarkenDamaged.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.darkenDamaged < 1){bDarkenDamaged.setTextColor(Color.argb(255, 150, 150, 150));}
		bDarkenDamaged.setText("· Darken damaged units: "+getHexagon(Core.SET.darkenDamaged));
		
		bHardwareAcceleration = (Button) findViewById(R.id.set_hardwareacceleration);
		bHardwareAcceleration.setOnClickListener(this);
		bHardwareAcceleration.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.hardwareAcceleration < 1){bHardwareAcceleration.setTextColor(Color.argb(255, 150, 150, 150));}
		bHardwareAcceleration.setText("· Hardware Acceleration: "+onOff(Core.SET.hardwareAcceleration));
		
		bEndTurnYesNo = (Button) findViewById(R.id.set_endturnyesno);
		bEndTurnYesNo.setOnClickListener(this);
		bEndTurnYesNo.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.endturnyesno < 1){bEndTurnYesNo.setTextColor(Color.argb(255, 150, 150, 150));}
		bEndTurnYesNo.setText("· End turn confirmation: "+onOff(Core.SET.endturnyesno));
		
		bBackgroundPattern = (Button) findViewById(R.id.set_backgroundpattern);
		bBackgroundPattern.setOnClickListener(this);
		bBackgroundPattern.setTextColor(Color.argb(255, 255, 255, 255));
		// Pattern 0 counts as off and is greyed. The label shows the raw pattern number rather
		// than a name.
		if (Core.SET.backgroundpattern == 0){bBackgroundPattern.setTextColor(Color.argb(255, 150, 150, 150));}
		bBackgroundPattern.setText("· Background pattern: "+Core.SET.backgroundpattern);
		

		bExit = (Button) findViewById(R.id.set_exit);
		bExit.setOnClickListener(this);
		bExit.setTextColor(Color.argb(255, 255, 255, 255));
		bExit.setText("Close settings view");
		
		bTerrain = (Button) findViewById(R.id.set_terrain);
		bTerrain.setOnClickListener(this);
		bTerrain.setTextColor(Color.argb(255, 255, 255, 255));
		// Only 9 is labelled "Red & Green". Any other stored value, including the default 1, reads
		// "All Green".
		bTerrain.setText("· Terrain color theme: "+getTerrain(Core.SET.terrain));
		
		bCityIcon = (Button) findViewById(R.id.set_cityicon);
		bCityIcon.setOnClickListener(this);
		bCityIcon.setTextColor(Color.argb(255, 255, 255, 255));
		// City icon has no off state, so it stays white. Values 2 and 3 have their own names, and
		// every other value falls back to "Shields".
		bCityIcon.setText("· City Icon: "+getCityIcon(Core.SET.cityIcon));
		
		bSkull = (Button) findViewById(R.id.set_skulls);
		bSkull.setOnClickListener(this);
		bSkull.setTextColor(Color.argb(255, 255, 255, 255));
		// The skull option uses a slightly darker grey (140) for its off state than the other
		// buttons (150). The click handler uses the same shade.
		if (Core.SET.skulls < 1) { bSkull.setTextColor(Color.argb(255, 140, 140, 140)); }
		bSkull.setText("· Mark scattered units:" + getSkull(Core.SET.skulls));
		
		bRiverCrossingYesNo = (Button) findViewById(R.id.set_rivercrossingyesno);
		bRiverCrossingYesNo.setOnClickListener(this);
		bRiverCrossingYesNo.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.riverCrossingYesNo == 1){Core.SET.riverCrossingYesNo = 0;} // only 0 and 9 are toggled here, so 1 is reset to off
		if (Core.SET.riverCrossingYesNo < 1){bRiverCrossingYesNo.setTextColor(Color.argb(255, 150, 150, 150));}
		bRiverCrossingYesNo.setText("· River Crossing confirmation: "+onOff(Core.SET.riverCrossingYesNo));
		
		bSupplyCapture = (Button) findViewById(R.id.set_supplycapture);
		bSupplyCapture.setOnClickListener(this);
		bSupplyCapture.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.supplyCapturePopup < 1){bSupplyCapture.setTextColor(Color.argb(255, 150, 150, 150));}
		// Only 0 and 1 come out of the click cycle for this option. Anything below 1 is painted
		// grey.
		bSupplyCapture.setText("· Capturing Soviet Supplies:"+onOff(Core.SET.supplyCapturePopup));
		
		bMisClick = (Button) findViewById(R.id.set_misclick);
		bMisClick.setOnClickListener(this);
		bMisClick.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.misClick < 1){bMisClick.setTextColor(Color.argb(255, 150, 150, 150));}
		bMisClick.setText("· Misclick prevention: "+getHexagon(Core.SET.misClick));
		
		bMoverange = (Button) findViewById(R.id.set_moverange);
		bMoverange.setOnClickListener(this);
		bMoverange.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.moverange < 1){bMoverange.setTextColor(Color.argb(255, 150, 150, 150));}
		// The move range label maps 1..3 to a marking style. A value of 0, or any unmatched value,
		// reads " OFF" and is greyed.
		bMoverange.setText("· Move range (selected unit):"+getMoverange(Core.SET.moverange));
		
		bVolume = (Button) findViewById(R.id.set_volumebutton);
		bVolume.setOnClickListener(this);
		bVolume.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.volumeButtons < 1){bVolume.setTextColor(Color.argb(255, 150, 150, 150));}
		// The volume option has three states: 0 for off, 1 for zoom and 2 for select-next. Only 0
		// is greyed.
		bVolume.setText("· Volume buttons:"+getVolumeSTR(Core.SET.volumeButtons));
		
		bSkillOnOff = (Button) findViewById(R.id.set_skillonoff);
		bSkillOnOff.setOnClickListener(this);
		bSkillOnOff.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.skillOnOff < 1){bSkillOnOff.setTextColor(Color.argb(255, 150, 150, 150));}
		bSkillOnOff.setText("· Skills on/off:"+onOff(Core.SET.skillOnOff));
		
		bHexagon = (Button) findViewById(R.id.set_hexagon);
		bHexagon.setOnClickListener(this);
		// The hexagon border label follows getHexagon, so 0 reads "OFF" and 1..5 read from
		// "Weakest" to "Strongest".
		bHexagon.setText("· Hexagon border strength: "+getHexagon(Core.SET.hexagon));
		
		bArrow = (Button) findViewById(R.id.set_arrows);
		bArrow.setOnClickListener(this);
		bArrow.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.arrows < 1){bArrow.setTextColor(Color.argb(255, 150, 150, 150));}
		bArrow.setText("· Mark move paths with arrows: "+getHexagon(Core.SET.arrows));
		
		bIconSet = (Button) findViewById(R.id.set_icon_set);
		bIconSet.setOnClickListener(this);
		bIconSet.setText("· Icon set for units:"+getIconSetName(Core.SET.setIconSet));
		
		bWhiteMPs  = (Button) findViewById(R.id.set_white_mp);
		bWhiteMPs.setOnClickListener(this);
		bWhiteMPs.setTextColor(Color.argb(255, 255, 255, 255));
		bWhiteMPs.setText("· Move point color:"+getMPColorName(Core.SET.drawWhiteMPs));
		
		bLineWidth = (Button) findViewById(R.id.set_linewidth);
		bLineWidth.setOnClickListener(this);
		bLineWidth.setTextColor(Color.argb(255, 255, 255, 255));
		bLineWidth.setText("· Line Width: "+Core.SET.lineWidth);
		
		bVibrate = (Button) findViewById(R.id.set_vibrate);
		bVibrate.setOnClickListener(this);
		bVibrate.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.vibrateIs < 1){ bVibrate.setTextColor(Color.argb(255, 150, 150, 150)); }
		// The vibrate label comes from getVib. That helper returns "ERROR" for anything outside
		// 0..3, so an out-of-range stored value is visible on screen.
		bVibrate.setText("· Vibrate:"+getVib(Core.SET.vibrateIs));
		
		bAiMoveDelay = (Button) findViewById(R.id.set_ai_move_timedelay);
		bAiMoveDelay.setOnClickListener(this);
		bAiMoveDelay.setTextColor(Color.argb(255, 255, 255, 255));
		// The delay label must be set before the AI-move block below decides whether this button
		// is enabled. Its text comes from getTimeDelayString, which recognises only multiples of
		// 200 from 200 to 1000.
		bAiMoveDelay.setText("· AI movement speed:"+getTimeDelayString(Core.SET.aiMoveTimeDelay));
		
		bAiMove = (Button) findViewById(R.id.set_ai_move);
		bAiMove.setOnClickListener(this);
		bAiMove.setTextColor(Color.argb(255, 255, 255, 255));
		// The speed button only matters while AI movement is shown. When that is off, it is greyed
		// and disabled, so clicks on it never reach onClick. The same rule is reapplied whenever
		// the AI-move toggle is pressed.
		if (Core.SET.showAiMoveAnim < 1) {
			bAiMove.setTextColor(Color.argb(255, 150, 150, 150));
			bAiMoveDelay.setEnabled(false);
			bAiMoveDelay.setTextColor(Color.argb(255, 150, 150, 150));
		} else {
			bAiMoveDelay.setEnabled(true);
			bAiMoveDelay.setTextColor(Color.argb(255, 255, 255, 255));
		}
		bAiMove.setText("· AI moving units:"+onOff(Core.SET.showAiMoveAnim));
		
		helpAiSpeed = (TextView) findViewById(R.id.set_help_ai_speed);	
		
		bZoomIn = (Button) findViewById(R.id.set_zoomin);
		bZoomIn.setOnClickListener(this);
		bZoomIn.setText("· Zoom In (bigger hexagons)");
		
		bZoomOut = (Button) findViewById(R.id.set_zoomout);
		bZoomOut.setOnClickListener(this);
		bZoomOut.setText("· Zoom Out (smaller hexagons)");
		
		bFontSizeUp = (Button) findViewById(R.id.set_fontsize_up);
		bFontSizeUp.setOnClickListener(this);
		bFontSizeUp.setText("· Increase font size");
		
		bFontSizeDown = (Button) findViewById(R.id.set_fontsize_down);
		bFontSizeDown.setOnClickListener(this);
		bFontSizeDown.setText("· Decrease font size");
		
		bBattleDialog = (Button) findViewById(R.id.set_battledialog);
		bBattleDialog.setOnClickListener(this);
		bBattleDialog.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.showBattleDia < 1){bBattleDialog.setTextColor(Color.argb(255, 150, 150, 150));}
		bBattleDialog.setText("· Battle dialog:"+onOff(Core.SET.showBattleDia));
		
		bUnitSkills = (Button) findViewById(R.id.set_skills);
		bUnitSkills.setOnClickListener(this);
		bUnitSkills.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.showSkillPopUp < 1){bUnitSkills.setTextColor(Color.argb(255, 150, 150, 150));}
		bUnitSkills.setText("· New skill popup:"+onOff(Core.SET.showSkillPopUp));
		
		bStatusAfterLoad = (Button) findViewById(R.id.set_warstatus_after_load);
		bStatusAfterLoad.setOnClickListener(this);
		bStatusAfterLoad.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.warStatusAfterLoad < 1){bStatusAfterLoad.setTextColor(Color.argb(255, 150, 150, 150));}
		bStatusAfterLoad.setText("· War status after loading a game:"+onOff(Core.SET.warStatusAfterLoad));
		
		bAutoSelect = (Button) findViewById(R.id.set_autoselect);
		bAutoSelect.setOnClickListener(this);
		bAutoSelect.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.AutoSelectNextUnit < 1){bAutoSelect.setTextColor(Color.argb(255, 150, 150, 150));}
		// AutoSelectNextUnit holds a delay in milliseconds. 0 means off, and 1000 to 3000 in steps
		// of 500 are the labelled delays.
		bAutoSelect.setText("· Auto select next unit:"+getAutoSelectString(Core.SET.AutoSelectNextUnit));
		
		bUnselect= (Button) findViewById(R.id.set_unselect);
		bUnselect.setOnClickListener(this);
		bUnselect.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.unselectUnitWithoutMPs < 1){bUnselect.setTextColor(Color.argb(255, 150, 150, 150));}
		bUnselect.setText("· Auto unselect units without MPs:"+onOff(Core.SET.unselectUnitWithoutMPs));
		
		bminimapSize = (Button) findViewById(R.id.set_minimapsize);
		bminimapSize.setOnClickListener(this);
		// Minimap size is shown as a raw number. Its click cycle allows values from -2 to 10, so
		// negative sizes are valid here.
		bminimapSize.setText("· Minimap size: "+Core.SET.minimapSize);
		
		bMPShowUnits = (Button)findViewById(R.id.set_minimapshowunits);
		bMPShowUnits.setOnClickListener(this);
		bMPShowUnits.setText("· Minimap includes units:"+onOff(Core.SET.minimapShowUnits));
		
		bMPShowCities = (Button) findViewById(R.id.set_minimapshowcities);
		bMPShowCities.setOnClickListener(this);
		bMPShowCities.setText("· Minimap includes cities:"+getMinimapCities(Core.SET.minimapShowCities));
		
		bMinimap = (Button)findViewById(R.id.set_minimap);
		bMinimap.setOnClickListener(this);
		bMinimap.setTextColor(Color.argb(255, 255, 255, 255));
		// The three minimap sub-options share the main minimap's colour. They are greyed together
		// when the minimap is off, but they stay enabled and can still be clicked.
		bminimapSize.setTextColor(Color.argb(255, 255, 255, 255));
		bMPShowUnits.setTextColor(Color.argb(255, 255, 255, 255));
		bMPShowCities.setTextColor(Color.argb(255, 255, 255, 255));
		if (Core.SET.showMinimap < 1){bMinimap.setTextColor(Color.argb(255, 150, 150, 150));}
		if (Core.SET.showMinimap < 1){bminimapSize.setTextColor(Color.argb(255, 150, 150, 150));}
		if (Core.SET.showMinimap < 1){bMPShowUnits.setTextColor(Color.argb(255, 150, 150, 150));}
		if (Core.SET.showMinimap < 1){bMPShowCities.setTextColor(Color.argb(255, 150, 150, 150));}
		bMinimap.setText("· Minimap:"+onOff(Core.SET.showMinimap));
		
		helpInfoDiffLevel = (TextView)findViewById(R.id.set_info_difflevel);
		// The difficulty is read from Core.diffLevel and only displayed. No button on this screen
		// changes it.
		helpInfoDiffLevel.setText("    Difficulty level: "+getDiffLevelName(Core.diffLevel));

		helpLast = (TextView)findViewById(R.id.set_help_last);
	}
	/**
	 * The handler uses independent if blocks, one per button ID. Each block changes its own
	 * setting in place and then repaints that button, so a press changes exactly one setting
	 * unless the ID matches several blocks.
	 */
	public void onClick(View v) {
		// finish() only asks the system to close the activity. The save happens later, when
		// onPause and onDestroy run.
		if (v.getId() == R.id.set_exit) {
			finish();
		}
		// River crossing confirmation uses 0 for off and 9 for on, not 1. Any value other than 9
		// becomes 9, so a stale 1 turns into 9 on the first press.
		if (v.getId() == R.id.set_rivercrossingyesno) {
			if (Core.SET.riverCrossingYesNo == 9){
				Core.SET.riverCrossingYesNo = 0;
			} else {
				Core.SET.riverCrossingYesNo = 9;
			}
			
			bRiverCrossingYesNo.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.riverCrossingYesNo < 1){bRiverCrossingYesNo.setTextColor(Color.argb(255, 150, 150, 150));}
			bRiverCrossingYesNo.setText("· River Crossing confirmation: "+onOff(Core.SET.riverCrossingYesNo));
		}
		if (v.getId() == R.id.set_battlecloud) {
			// Level options step up by one and wrap past the top back to 0 (off). For example, 5
			// becomes 6, which is over the limit, so it resets to 0 and is greyed.
			Core.SET.battleCloud = Core.SET.battleCloud + 1;
			if (Core.SET.battleCloud > 5){Core.SET.battleCloud = 0;}
			bBattleCloud.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.battleCloud < 1){bBattleCloud.setTextColor(Color.argb(255, 150, 150, 150));}
			bBattleCloud.setText("· Battle Clouds: "+getHexagon(Core.SET.battleCloud));
		}
		if (v.getId() == R.id.set_unitborder) {
			// The border goes up in tens and wraps after 50. For example, 50 becomes 60 and resets
			// to 0. The grey test uses the raw stored value, while the label divides it by 10.
			Core.SET.unitBorder = Core.SET.unitBorder + 10;
			if (Core.SET.unitBorder > 50){Core.SET.unitBorder = 0;}
			bUnitBorder.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.unitBorder < 1){bUnitBorder.setTextColor(Color.argb(255, 150, 150, 150));}
			bUnitBorder.setText("· White Unit Border: "+getHexagon(Core.SET.unitBorder/10));
		}
		if (v.getId() == R.id.set_oldmap) {
			Core.SET.oldMap = Core.SET.oldMap + 1;
			if (Core.SET.oldMap > 5){Core.SET.oldMap = 0;}
			bOldMap.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.oldMap < 1){bOldMap.setTextColor(Color.argb(255, 150, 150, 150));}
			bOldMap.setText("· Old styled map (darker): "+getHexagon(Core.SET.oldMap));
		}
		if (v.getId() == R.id.set_skillonoff) {
			// This toggle tests for 0, so any nonzero stored value becomes 0. The river crossing
			// toggle below tests for 1 instead, so any value other than 1 becomes 1.
			if (Core.SET.skillOnOff == 0){Core.SET.skillOnOff = 1; }
			else{Core.SET.skillOnOff = 0;}
			bSkillOnOff.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.skillOnOff < 1){bSkillOnOff.setTextColor(Color.argb(255, 150, 150, 150));}
			bSkillOnOff.setText("· Skills on/off:"+onOff(Core.SET.skillOnOff));
		}
		if (v.getId() == R.id.set_rivercrossing) {
			// A stored value other than 0 or 1 is forced to 1 here. After that, the option
			// alternates between 1 and 0.
			if (Core.SET.riverCrossing == 1){Core.SET.riverCrossing = 0; }
			else{Core.SET.riverCrossing = 1;}
			bRiverCrossing.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.riverCrossing < 1){bRiverCrossing.setTextColor(Color.argb(255, 150, 150, 150));}
			bRiverCrossing.setText("· River Crossing information: "+onOff(Core.SET.riverCrossing));
		}
		if (v.getId() == R.id.set_darkendamaged) {
			Core.SET.darkenDamaged = Core.SET.darkenDamaged + 1;
			if (Core.SET.darkenDamaged > 5){Core.SET.darkenDamaged = 0;}
			bDarkenDamaged.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.darkenDamaged < 1){bDarkenDamaged.setTextColor(Color.argb(255, 150, 150, 150));}
			bDarkenDamaged.setText("· Darken damaged units: "+getHexagon(Core.SET.darkenDamaged));
		}
		if (v.getId() == R.id.set_hardwareacceleration) {
			// Like the skills toggle, this one switches on only from exactly 0. Every other value
			// switches it off.
			if (Core.SET.hardwareAcceleration == 0){Core.SET.hardwareAcceleration = 1; }
			else{Core.SET.hardwareAcceleration = 0;}
			bHardwareAcceleration.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.hardwareAcceleration < 1){bHardwareAcceleration.setTextColor(Color.argb(255, 150, 150, 150));}
			bHardwareAcceleration.setText("· Hardware Acceleration: "+onOff(Core.SET.hardwareAcceleration));
		}
		if (v.getId() == R.id.set_endturnyesno) {
			if (Core.SET.endturnyesno == 0){Core.SET.endturnyesno = 1;}
			else{Core.SET.endturnyesno = 0;}
			bEndTurnYesNo.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.endturnyesno < 1){bEndTurnYesNo.setTextColor(Color.argb(255, 150, 150, 150));}
			bEndTurnYesNo.setText("· End turn confirmation: "+onOff(Core.SET.endturnyesno));
		}
		if (v.getId() == R.id.set_backgroundpattern) {
			// Patterns cycle 0..6. When 6 is pressed, the value rolls back to 0 and the button
			// turns grey.
			Core.SET.backgroundpattern = Core.SET.backgroundpattern + 1;
			if (Core.SET.backgroundpattern > 6){Core.SET.backgroundpattern = 0;}
			bBackgroundPattern.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.backgroundpattern == 0){bBackgroundPattern.setTextColor(Color.argb(255, 150, 150, 150));}
			bBackgroundPattern.setText("· Background pattern: "+Core.SET.backgroundpattern);
		}
		if (v.getId() == R.id.set_terrain) {
			// Terrain alternates between 1 and 9. Any other stored value becomes 1. There is no
			// grey state for this option.
			if (Core.SET.terrain == 1){
				Core.SET.terrain = 9;
			} else {
				Core.SET.terrain = 1;
			}
			bTerrain.setText("· Terrain color theme: "+getTerrain(Core.SET.terrain));
		}
		if (v.getId() == R.id.set_cityicon) {
			// City icon cycles 1..3 and wraps to 1, not 0. A stored 0 moves to 1 on the next
			// press.
			Core.SET.cityIcon = Core.SET.cityIcon + 1;
			if (Core.SET.cityIcon > 3) {Core.SET.cityIcon = 1;}
			bCityIcon.setText("· City Icon: "+getCityIcon(Core.SET.cityIcon));
		}
		if (v.getId() == R.id.set_supplycapture) {
			// Adding one and wrapping above 1 makes this a 0/1 toggle. A stored value of 2 or more
			// also resets to 0, because adding one pushes it past the limit.
			Core.SET.supplyCapturePopup = Core.SET.supplyCapturePopup + 1;
			if (Core.SET.supplyCapturePopup > 1) {Core.SET.supplyCapturePopup = 0;}
			bSupplyCapture.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.supplyCapturePopup < 1){bSupplyCapture.setTextColor(Color.argb(255, 150, 150, 150));}
			bSupplyCapture.setText("· Capturing Soviet Supplies:"+onOff(Core.SET.supplyCapturePopup));
		}
		if (v.getId() == R.id.set_moverange) {
			// Move range cycles 0..3. After "Draw Circle" (3), the next press returns it to off.
			Core.SET.moverange = Core.SET.moverange + 1;
			if (Core.SET.moverange > 3) {Core.SET.moverange = 0;}
			bMoverange.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.moverange < 1){bMoverange.setTextColor(Color.argb(255, 150, 150, 150));}
			bMoverange.setText("· Move range (selected unit):"+getMoverange(Core.SET.moverange));
		}
		if (v.getId() == R.id.set_misclick) {
			Core.SET.misClick = Core.SET.misClick + 1;
			if (Core.SET.misClick > 5) {Core.SET.misClick = 0;}
			bMisClick.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.misClick < 1){bMisClick.setTextColor(Color.argb(255, 150, 150, 150));}
			bMisClick.setText("· Misclick prevention: "+getHexagon(Core.SET.misClick));
		}
		if (v.getId() == R.id.set_volumebutton) {
			// Volume buttons cycle 0, 1, 2 and then back to 0, matching the three labels in
			// getVolumeSTR.
			Core.SET.volumeButtons = Core.SET.volumeButtons + 1;
			if (Core.SET.volumeButtons > 2) {Core.SET.volumeButtons = 0;}
			bVolume.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.volumeButtons < 1){bVolume.setTextColor(Color.argb(255, 150, 150, 150));}
			bVolume.setText("· Volume buttons:"+getVolumeSTR(Core.SET.volumeButtons));
		}
		if (v.getId() == R.id.set_hexagon) {
			// The hexagon border cycles 0..5 like the other levels. This handler never changes the
			// button's colour.
			Core.SET.hexagon = Core.SET.hexagon + 1;
			if (Core.SET.hexagon > 5) {Core.SET.hexagon = 0;}
			bHexagon.setText("· Hexagon border strength: "+getHexagon(Core.SET.hexagon));
		}
		if (v.getId() == R.id.set_autoselect) {
			// The delay steps by 500 ms, but 500 itself is skipped. Trace: 0 becomes 500, then
			// 1000; later 1000, 1500, 2000, 2500 and 3000; then 3500, which is over 3001, so it
			// resets to 0 (off). Only values that getAutoSelectString can name are ever produced.
			Core.SET.AutoSelectNextUnit = Core.SET.AutoSelectNextUnit + 500;
			if (Core.SET.AutoSelectNextUnit == 500){Core.SET.AutoSelectNextUnit = Core.SET.AutoSelectNextUnit + 500;}
			if (Core.SET.AutoSelectNextUnit > 3001) {Core.SET.AutoSelectNextUnit = 0;}
			bAutoSelect.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.AutoSelectNextUnit < 1){bAutoSelect.setTextColor(Color.argb(255, 150, 150, 150));}
			bAutoSelect.setText("· Auto select next unit:"+getAutoSelectString(Core.SET.AutoSelectNextUnit));
		}
		if (v.getId() == R.id.set_unselect) {
			if (Core.SET.unselectUnitWithoutMPs == 1){Core.SET.unselectUnitWithoutMPs = 0; }
			else{Core.SET.unselectUnitWithoutMPs = 1;}
			bUnselect.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.unselectUnitWithoutMPs < 1){bUnselect.setTextColor(Color.argb(255, 150, 150, 150));}
			bUnselect.setText("· Auto unselect units without MPs:"+onOff(Core.SET.unselectUnitWithoutMPs));
		}
		if (v.getId() == R.id.set_minimapsize) {
			// Sizes run from -2 up to 10. Pressing at 10 gives 11, which wraps to -2 rather than
			// 0.
			Core.SET.minimapSize = Core.SET.minimapSize + 1;
			if (Core.SET.minimapSize > 10) {Core.SET.minimapSize = -2;}
			bminimapSize.setText("· Minimap size: "+Core.SET.minimapSize);
		}
		if (v.getId() == R.id.set_minimapshowunits) {
			if (Core.SET.minimapShowUnits == 1){Core.SET.minimapShowUnits = 0; }
			else{Core.SET.minimapShowUnits = 1;}
			bMPShowUnits.setText("· Minimap includes units:"+onOff(Core.SET.minimapShowUnits));
		}
		if (v.getId() == R.id.set_minimapshowcities) {
			Core.SET.minimapShowCities = Core.SET.minimapShowCities + 1;
			if (Core.SET.minimapShowCities > 2) {Core.SET.minimapShowCities = 0;}
			bMPShowCities.setText("· Minimap includes cities:"+getMinimapCities(Core.SET.minimapShowCities));
		}
		if (v.getId() == R.id.set_minimap) {
			// The minimap toggle recolours all four minimap buttons. Each one is first set to
			// white and then greyed if the minimap is now off, so turning it back on also clears
			// the grey.
			if (Core.SET.showMinimap == 1){Core.SET.showMinimap = 0; }
			else{Core.SET.showMinimap = 1;}
			bMinimap.setTextColor(Color.argb(255, 255, 255, 255));
			bminimapSize.setTextColor(Color.argb(255, 255, 255, 255));
			bMPShowUnits.setTextColor(Color.argb(255, 255, 255, 255));
			bMPShowCities.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.showMinimap < 1){bMinimap.setTextColor(Color.argb(255, 150, 150, 150));}
			if (Core.SET.showMinimap < 1){bminimapSize.setTextColor(Color.argb(255, 150, 150, 150));}
			if (Core.SET.showMinimap < 1){bMPShowUnits.setTextColor(Color.argb(255, 150, 150, 150));}
			if (Core.SET.showMinimap < 1){bMPShowCities.setTextColor(Color.argb(255, 150, 150, 150));}
			bMinimap.setText("· Minimap:"+onOff(Core.SET.showMinimap));
		}		
		if (v.getId() == R.id.set_fontsize_up) {
			// The increase only happens below 36, so the size can never exceed 36. The heading is
			// rewritten even when the value did not change.
			if (Core.SET.setFontSize < 36){ Core.SET.setFontSize = Core.SET.setFontSize + 1; }
			titleFontSize.setText("Map font size = " + Core.SET.setFontSize + " px");
		}	
		if (v.getId() == R.id.set_fontsize_down) {
			// The decrease only happens above 8, so the size never drops below 8. The increase and
			// decrease steps together keep the size within 8..36.
			if (Core.SET.setFontSize > 8){ Core.SET.setFontSize = Core.SET.setFontSize - 1; }
			titleFontSize.setText("Map font size = " + Core.SET.setFontSize + " px");
		}	
		if (v.getId() == R.id.set_zoomin) {
			// The zoom limit depends on Core.gPhysicalSize: below 6, between 6 and 8, or above 8.
			// The integer quotients Core.gWWI / HEXX and Core.gHHE / HEXX must both stay above 4,
			// 6 or 8 respectively before HEXX can grow by 8. For example, with gWWI 800, gHHE 1200
			// and HEXX 160 in the first band, 800/160 = 5 > 4, so HEXX grows to 168. After that
			// 800/168 = 4, so further presses do nothing.
			if (Core.gPhysicalSize < 6){
				if (Core.gWWI / Core.HEXX > 4 && Core.gHHE  / Core.HEXX > 4) {
					Core.HEXX = Core.HEXX + 8;
				}
			} else if (Core.gPhysicalSize > 8){
				if (Core.gWWI / Core.HEXX > 8 && Core.gHHE  / Core.HEXX > 8) {
					Core.HEXX = Core.HEXX + 8;
				}
			} else {
				if (Core.gWWI / Core.HEXX > 6 && Core.gHHE  / Core.HEXX > 6) {
					Core.HEXX = Core.HEXX + 8;
				}
			}
			titleMapSize.setText("MAP SIZE: Hexagon = " + Core.HEXX + " px");
		}	
		if (v.getId() == R.id.set_zoomout) {
			// Zooming out steps down by 8 only while HEXX exceeds 16. For example, 24 becomes 16,
			// and further presses leave it at 16.
			if (Core.HEXX > 16){ Core.HEXX = Core.HEXX - 8; }
			titleMapSize.setText("MAP SIZE: Hexagon = " + Core.HEXX + " px");
		}	
		if (v.getId() == R.id.set_skullsize) {
			// Skull size cycles 1..5 with no zero. Because the size has no off state, its colour
			// never changes.
			Core.SET.skullSize = Core.SET.skullSize + 1;
			if (Core.SET.skullSize > 5) {Core.SET.skullSize = 1;}
			bSkullSize.setText("· Skull Size: "+Core.SET.skullSize);
		}
		if (v.getId() == R.id.set_skulltrans) {
			// Transparency also cycles 1..5, so the getHexagon label runs from "Weakest" to
			// "Strongest" and never shows "OFF".
			Core.SET.skullTrans = Core.SET.skullTrans + 1;
			if (Core.SET.skullTrans > 5) {Core.SET.skullTrans = 1;}
			bSkullTrans.setText("· Skull transparency: "+getHexagon(Core.SET.skullTrans));
		}		
		if (v.getId() == R.id.set_skulls) {
			// Skull marking cycles 0..3. Value 0 is off and uses the darker 140 grey.
			Core.SET.skulls = Core.SET.skulls + 1;
			if (Core.SET.skulls > 3) {Core.SET.skulls = 0;}
			bSkull.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.skulls < 1){bSkull.setTextColor(Color.argb(255, 140, 140, 140));}
			bSkull.setText("· Mark scattered units:"+getSkull(Core.SET.skulls));
		}
		if (v.getId() == R.id.set_arrows) {
			Core.SET.arrows = Core.SET.arrows + 1;
			if (Core.SET.arrows > 5) {Core.SET.arrows = 0;}
			bArrow.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.arrows < 1){bArrow.setTextColor(Color.argb(255, 150, 150, 150));}
			bArrow.setText("· Mark move paths with arrows: "+getHexagon(Core.SET.arrows));
		}		
		if (v.getId() == R.id.set_icon_set) {
			// The icon set alternates between 1 and 3 (not 2). Any value other than 1 becomes 1.
			if (Core.SET.setIconSet == 1){Core.SET.setIconSet = 3; }
			else{Core.SET.setIconSet = 1;}
			bIconSet.setText("· Icon set for units:"+getIconSetName(Core.SET.setIconSet));
		}
		if (v.getId() == R.id.set_vibrate) {
			// Vibration modes cycle 0..3, matching the four labels in getVib. Only 0 is greyed.
			Core.SET.vibrateIs = Core.SET.vibrateIs + 1;
			if (Core.SET.vibrateIs > 3) {Core.SET.vibrateIs = 0;}
			bVibrate.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.vibrateIs < 1){bVibrate.setTextColor(Color.argb(255, 150, 150, 150));}
			bVibrate.setText("· Vibrate:"+getVib(Core.SET.vibrateIs));
		}
		if (v.getId() == R.id.set_linewidth) {
			// Line width cycles 0..4 and is shown as a plain number.
			Core.SET.lineWidth = Core.SET.lineWidth + 1;
			if (Core.SET.lineWidth > 4) {Core.SET.lineWidth = 0;}
			bLineWidth.setText("· Line Width: "+Core.SET.lineWidth);
		}
		if (v.getId() == R.id.set_white_mp) {
			if (Core.SET.drawWhiteMPs == 1){Core.SET.drawWhiteMPs = 0; }
			else{Core.SET.drawWhiteMPs = 1;}
			bWhiteMPs.setText("· Move point color:"+getMPColorName(Core.SET.drawWhiteMPs));
		}		
		if (v.getId() == R.id.set_ai_move) {
			// Turning the AI animation off also disables the speed button. Turning it back on
			// re-enables it, repeating the rule applied in onCreate.
			if (Core.SET.showAiMoveAnim == 1){Core.SET.showAiMoveAnim = 0; }
			else{Core.SET.showAiMoveAnim = 1;}
			bAiMove.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.showAiMoveAnim < 1) {
				bAiMove.setTextColor(Color.argb(255, 150, 150, 150));
				bAiMoveDelay.setEnabled(false);
				bAiMoveDelay.setTextColor(Color.argb(255, 150, 150, 150));
			} else {
				bAiMoveDelay.setEnabled(true);
				bAiMoveDelay.setTextColor(Color.argb(255, 255, 255, 255));
			}
			bAiMove.setText("· AI moving units:"+onOff(Core.SET.showAiMoveAnim));
		}	
		if (v.getId() == R.id.set_ai_move_timedelay) {
			// Each press subtracts 200 ms. Below 200 it wraps to 1000. Trace: 1000, 800, 600, 400,
			// 200, then 0, which becomes 1000 again. This keeps the value within the five delays
			// that getTimeDelayString names.
			Core.SET.aiMoveTimeDelay = Core.SET.aiMoveTimeDelay - 200;
			if (Core.SET.aiMoveTimeDelay < 200) {Core.SET.aiMoveTimeDelay = 1000;}
			bAiMoveDelay.setText("· AI movement speed:"+getTimeDelayString(Core.SET.aiMoveTimeDelay));
		}
		if (v.getId() == R.id.set_battledialog) {
			if (Core.SET.showBattleDia == 1){Core.SET.showBattleDia = 0; }
			else{Core.SET.showBattleDia = 1;}
			bBattleDialog.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.showBattleDia < 1){bBattleDialog.setTextColor(Color.argb(255, 150, 150, 150));}
			bBattleDialog.setText("· Battle dialog:"+onOff(Core.SET.showBattleDia));
		}
		if (v.getId() == R.id.set_skills) {
			if (Core.SET.showSkillPopUp == 1){Core.SET.showSkillPopUp = 0; }
			else{Core.SET.showSkillPopUp = 1;}
			bUnitSkills.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.showSkillPopUp < 1){bUnitSkills.setTextColor(Color.argb(255, 150, 150, 150));}
			bUnitSkills.setText("· New skill popup:"+onOff(Core.SET.showSkillPopUp));
		}
		if (v.getId() == R.id.set_warstatus_after_load) {
			if (Core.SET.warStatusAfterLoad == 1){Core.SET.warStatusAfterLoad = 0;}
			else{Core.SET.warStatusAfterLoad = 1;}
			bStatusAfterLoad.setTextColor(Color.argb(255, 255, 255, 255));
			if (Core.SET.warStatusAfterLoad < 1){bStatusAfterLoad.setTextColor(Color.argb(255, 150, 150, 150));}
			bStatusAfterLoad.setText("· War Status after loading a game:"+onOff(Core.SET.warStatusAfterLoad));
		}
	}
	
	////////////////////////////////////////////////////////////////////////////
	private String getVib(int iVib) {
		// Maps the vibration mode to its label. Values 0..3 each have a label, and anything else
		// returns "ERROR".
		String s;
		switch(iVib){
			case 0: s = " OFF"; break;
			case 1: s = " Length= Strength of combatants"; break;
			case 2: s = " Length= HPs your unit has left"; break;
			case 3: s = " Length= Battle result (long=loss)"; break;
			default: s = "ERROR"; break;
		}
		return s;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getAutoSelectString(int iDelay) {
		// Labels an auto-select delay in milliseconds. Only exact matches of 1000..3000 in steps
		// of 500 get a time. Any other value, including 0 and 500, reads " OFF".
		String s = " OFF";
		if (iDelay == 1000){ s = " after 1 second"; }
		else if (iDelay == 1500){ s = " after 1.5 seconds"; }
		else if (iDelay == 2000){ s = " after 2 seconds"; }
		else if (iDelay == 2500){ s = " after 2.5 seconds"; }
		else if (iDelay == 3000){ s = " after 3 seconds"; }
		return s;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getTimeDelayString(int iDelay) {
		// Labels the AI move delay. Larger values are slower, so 1000 is "Really Slow" and 200 is
		// "Really Fast". Any value that is not an exact match returns "ERROR".
		String s = "ERROR";
		if (iDelay == 1000){ s = " Really Slow"; }
		else if (iDelay == 800) { s = " Slow"; }
		else if (iDelay == 600) { s = " Normal"; }
		else if (iDelay == 400) { s = " Fast"; }
		else if (iDelay == 200) { s = " Really Fast"; }
		return s;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getIconSetName(int pIS) {
		// Only 1 and 3 are named icon sets, which matches the two values the click handler
		// alternates between.
		String s = "ERROR";
		if (pIS == 1){ s = " Real"; }
		else if (pIS == 3) {s = " NATO"; }
		return s;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getMPColorName(int pIS) {
		// 0 means the move points use the unit's own colour and 1 means white. Anything else
		// returns "ERROR".
		String s = "ERROR";
		if (pIS == 0){ s = " Unit's color"; }
		else if (pIS == 1) {s = " White"; }
		return s;
	}
	/**
	 * Maps a numeric difficulty to a name, with exactly 100 as "Normal". Values 90..99 are "Hard",
	 * below 90 "Really Hard", 101..110 "Easy" and above 110 "Really Easy". For example, 95 gives
	 * "Hard", and 100 matches no branch and keeps the default.
	 */
	static String getDiffLevelName(int iDiLe) {
		String str = "Normal";
		if (iDiLe < 100 && iDiLe > 89) { str =  "Hard"; }
		else if (iDiLe < 90) { str =  "Really Hard"; }
		else if (iDiLe > 100 && iDiLe < 111) { str =  "Easy"; }
		else if (iDiLe > 110) { str =  "Really Easy"; }
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getHexagon(int i) {
		// Shared five-level label used by several options. 1..5 run from "Weakest" to "Strongest",
		// and 0 or any other value reads "OFF". Unlike most helpers, its labels have no leading
		// space.
		String str = "OFF";
		if (i == 1) { str =  "Weakest"; }
		else if (i == 2) { str =  "Weak"; }
		else if (i == 3) { str =  "Medium"; }
		else if (i == 4) { str =  "Strong"; }
		else if (i == 5) { str =  "Strongest"; }
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getVolumeSTR(int i) {
		// 1 means zoom and 2 means select the next unit. 0 and any other value read " OFF".
		String str = " OFF";
		if (i == 1) { str =  " Zoom in/out"; }
		else if (i == 2) { str =  " Select next unit"; }
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	public String onOff(int bYesNo) {
		// Any nonzero value counts as on. This is why river crossing confirmation can store 9 for
		// on and still read " ON".
		String str = " OFF";
		if (bYesNo != 0){str = " ON";}
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getMoverange(int i) {
		// 1 marks hexagons, 2 marks borders and 3 draws a circle. Any other value, including 0,
		// reads " OFF".
		String str = " OFF";
		if (i == 2) { str =  " Mark Borders"; }
		else if (i == 1) { str =  " Mark Hexagons"; }
		else if (i == 3) { str =  " Draw Circle"; }
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getSkull(int i) {
		// The three skull styles are 1..3, and 0 or any other value reads " OFF".
		String str = " OFF";
		if (i == 1) { str =  " Skull (w bones)"; }
		else if (i == 2) { str =  " Skull (simple)"; }
		else if (i == 3) { str =  " Skull (normal)"; }
		return str;
	}
	/**
	 * Unlike most helpers, an unmatched value here returns a lone space rather than " OFF". Only
	 * 0..2 have names.
	 */
	private String getMinimapCities(int i) {
		String str = " ";
		if (i == 0) { str =  " OFF"; }
		else if (i == 1) { str =  " Only big"; }
		else if (i == 2) { str =  " All"; }
		return str;
	}
	////////////////////////////////////////////////////////////////////////////
	private String getTerrain(int i) {
		// The only distinction made is whether the value is 9. Every other value reads "All
		// Green".
		String str = "All Green";
		if (i == 9) { str =  "Red & Green"; }
		return str;
	}	
	/**
	 * "Shields" is the default label, so 1 and any value other than 2 or 3 read "Shields".
	 */
	private String getCityIcon(int i) {
		String str = "Shields";
		if (i == 2) { str =  "Circles"; }
		else if (i == 3) { str =  "Squares"; }
		return str;
	}		
	////////////////////////////////////////////////////////////////////////////
}
