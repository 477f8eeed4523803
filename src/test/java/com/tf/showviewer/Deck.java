/*
 * Writes test presentations through POI's HSLF model and reopens them with the viewer's
 * ShowDocument loader. One Deck wraps one HSLFSlideShow. slide and text add sheets and text boxes.
 * animate, transition, settings and notes put show records straight into the record tree, building
 * raw little-endian byte records where POI offers no setter. Calls follow build order: a slide
 * must exist before a shape, transition or notes use it, and save or open writes whatever has been
 * added so far.
 */
package com.tf.showviewer;

import com.tf.showviewer.doc.ShowDocument;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.hslf.record.AnimationInfo;
import org.apache.poi.hslf.record.AnimationInfoAtom;
import org.apache.poi.hslf.record.Document;
import org.apache.poi.hslf.record.HSLFEscherClientDataRecord;
import org.apache.poi.hslf.record.Notes;
import org.apache.poi.hslf.record.PPDrawing;
import org.apache.poi.hslf.record.PositionDependentRecord;
import org.apache.poi.hslf.record.Record;
import org.apache.poi.hslf.record.RecordTypes;
import org.apache.poi.hslf.record.SSSlideInfoAtom;
import org.apache.poi.hslf.record.SlideListWithText;
import org.apache.poi.hslf.record.SlidePersistAtom;
import org.apache.poi.hslf.usermodel.HSLFNotes;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSheet;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.util.LittleEndian;

/**
 * Builds .ppt presentations with POI for the tests: slides, text boxes, animations, transitions,
 * notes and show settings, written as the records PowerPoint writes.
 */
public class Deck {

    /**
     * The one presentation every builder method adds to; save writes it as it stands, so later
     * calls change what a later save writes.
     */
    public final HSLFSlideShow show = new HSLFSlideShow();

    /**
     * Adds a slide with the title, or an untitled slide for null.
     */
    public HSLFSlide slide(String title) {
        // createSlide appends, so slides get 0-based indices in the order slide is called;
        // ShowDocumentTest finds the title placeholder as the slide's first shape.
        HSLFSlide slide = show.createSlide();
        if (title != null) {
            slide.addTitle().setText(title);
        }
        return slide;
    }

    /**
     * Adds a box 400 wide and 50 high at x 100 and the given y; a box added later comes after
     * earlier shapes in the slide's shape list, which the tests rely on for shape indices.
     */
    public HSLFTextBox text(HSLFSlide slide, String text, int y) {
        HSLFTextBox box = new HSLFTextBox();
        box.setText(text);
        box.setAnchor(new Rectangle(100, y, 400, 50));
        slide.addShape(box);
        return box;
    }

    /**
     * Gives the shape an AnimationInfo atom (4081) in its client data.
     */
    public void animate(HSLFShape shape, int order, int effect, int direction, int delayMs) {
        // Reuses the shape's client data record when it has one, so a second call puts a second
        // AnimationInfo beside the first.
        HSLFEscherClientDataRecord clientData = shape.getEscherChild(EscherClientDataRecord.RECORD_ID);
        if (clientData == null) {
            clientData = new HSLFEscherClientDataRecord();
            // Options 15 mark the new record as a container, as the AnimationInfo child it will
            // hold needs; it goes in before the shape's text box record.
            clientData.setOptions((short) 15);
            clientData.setRecordId(EscherClientDataRecord.RECORD_ID);
            shape.getSpContainer().addChildBefore(clientData, EscherTextboxRecord.RECORD_ID);
        }
        clientData.addChild(animationInfo(order, effect, direction, delayMs));
    }

    /**
     * An AnimationInfo holding an atom with the build order, effect, direction and, when positive,
     * the delay after which the animation starts by itself.
     */
    public static AnimationInfo animationInfo(int order, int effect, int direction, int delayMs) {
        // Two 8-byte headers and a 28-byte atom body: an AnimationInfo container whose 36-byte
        // body is the whole AnimationInfoAtom record.
        byte[] data = new byte[8 + 8 + 28];
        // Each header holds options, the record type and the body length, little-endian; 0x0F
        // marks the container.
        LittleEndian.putUShort(data, 0, 0x0F);
        LittleEndian.putUShort(data, 2, RecordTypes.AnimationInfo.typeID);
        LittleEndian.putInt(data, 4, 36);
        LittleEndian.putUShort(data, 8, 0x01);
        LittleEndian.putUShort(data, 10, RecordTypes.AnimationInfoAtom.typeID);
        LittleEndian.putInt(data, 12, 28);
        // Atom body offsets count from 16: the flags get Automatic only for a positive delay, so a
        // delay of 0 or less writes flags 0, while the delay itself is stored in milliseconds as
        // given.
        LittleEndian.putInt(data, 16 + 4, delayMs > 0 ? AnimationInfoAtom.Automatic : 0);
        LittleEndian.putInt(data, 16 + 12, delayMs);
        // The order goes in as an unsigned short, but effect and direction are cast to single
        // bytes, so values above 255 keep only their low byte.
        LittleEndian.putUShort(data, 16 + 16, order);
        LittleEndian.putUShort(data, 16 + 18, 1);
        data[16 + 20] = 1;
        data[16 + 21] = (byte) effect;
        data[16 + 22] = (byte) direction;
        // Parses the bytes through POI's record factory, giving the same record type POI builds
        // when reading a file.
        return (AnimationInfo) Record.createRecordForType(RecordTypes.AnimationInfo.typeID, data, 0, data.length);
    }

    /**
     * Sets the slide's SSSlideInfoAtom (1017): its effect, speed and, with a time, auto-advance.
     */
    public SSSlideInfoAtom transition(HSLFSlide slide, int effect, int direction, int speed, int timeMs) {
        // timeMs feeds both the slide time and the auto-advance bit, which is set only for a
        // positive time; ShowDocumentTest reads 3000 ms back as advance mode 4.
        SSSlideInfoAtom info = new SSSlideInfoAtom();
        info.setEffectType((short) effect);
        info.setEffectDirection((short) direction);
        info.setSpeed((short) speed);
        info.setSlideTime(timeMs);
        info.setEffectTransitionFlagByBit(SSSlideInfoAtom.AUTO_ADVANCE_BIT, timeMs > 0);
        // The atom goes right after the SlideAtom; calling transition twice adds a second atom
        // rather than replacing the first.
        slide.getSlideRecord().addChildAfter(info, slide.getSlideRecord().getSlideAtom());
        return info;
    }

    public void hide(HSLFSlide slide) {
        slide.setHidden(true);
    }

    /**
     * Adds the document's SSDocInfoAtom (1025): pen colour red, green, blue and index (0xFE for
     * RGB, 0 to 7 for a scheme colour), 1-based start and end slides, and flags (0x2 without
     * animation, 0x4 slide range, 0x80 loop).
     */
    public void settings(int red, int green, int blue, int index, int start, int end, int flags) {
        // An 8-byte header and an 80-byte body whose unset bytes stay zero; red, green, blue and
        // index fill the body's first four bytes, which ShowDocumentTest reads back as 0x00BBGGRR
        // for RGB.
        byte[] data = new byte[8 + 80];
        LittleEndian.putUShort(data, 0, 0x01);
        LittleEndian.putUShort(data, 2, RecordTypes.SSDocInfoAtom.typeID);
        LittleEndian.putInt(data, 4, 80);
        data[8] = (byte) red;
        data[9] = (byte) green;
        data[10] = (byte) blue;
        data[11] = (byte) index;
        // start and end go in as signed shorts at body offsets 8 and 10, and flags as an unsigned
        // short at body offset 76.
        LittleEndian.putShort(data, 16, (short) start);
        LittleEndian.putShort(data, 18, (short) end);
        LittleEndian.putUShort(data, 84, flags);
        Document document = show.getDocumentRecord();
        document.addChildAfter(Record.createRecordForType(RecordTypes.SSDocInfoAtom.typeID, data, 0, data.length),
            document.getDocumentAtom());
    }

    /**
     * Gives the slide a notes page holding the text. POI writes notes it has read but makes none,
     * so the Notes record is added as createSlide adds a Slide record.
     */
    public void notes(HSLFSlide slide, String text) throws Exception {
        // Builds the Notes container by hand: a NotesAtom whose 8-byte body starts with the
        // slide's sheet number, then an empty PPDrawing, under a header whose length covers both.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] atom = new byte[16];
        LittleEndian.putUShort(atom, 0, 0x01);
        LittleEndian.putUShort(atom, 2, RecordTypes.NotesAtom.typeID);
        LittleEndian.putInt(atom, 4, 8);
        LittleEndian.putInt(atom, 8, slide._getSheetNumber());
        body.write(atom);
        new PPDrawing().writeOut(body);
        byte[] record = new byte[8 + body.size()];
        LittleEndian.putUShort(record, 0, 0x0F);
        LittleEndian.putUShort(record, 2, RecordTypes.Notes.typeID);
        LittleEndian.putInt(record, 4, body.size());
        System.arraycopy(body.toByteArray(), 0, record, 8, body.size());
        Notes notes = (Notes) Record.createRecordForType(RecordTypes.Notes.typeID, record, 0, record.length);

        Document document = show.getDocumentRecord();
        // Notes are listed in the document's notes SlideListWithText; the first notes call creates
        // that list, and later calls add to it.
        SlideListWithText list = document.getNotesSlideListWithText();
        if (list == null) {
            list = new SlideListWithText();
            list.setInstance(SlideListWithText.NOTES);
            document.addSlideListWithText(list);
        }
        SlidePersistAtom persist = new SlidePersistAtom();
        persist.setSlideIdentifier(slide._getSheetNumber());
        list.addSlidePersistAtom(persist);
        // addPersistentObject is private, so it is reached by reflection; the persist id it
        // returns becomes both the list entry's reference and the notes sheet id, while the list
        // entry and the slide atom both name the slide's sheet number.
        Method add = HSLFSlideShow.class.getDeclaredMethod("addPersistentObject", PositionDependentRecord.class);
        add.setAccessible(true);
        int id = (Integer) add.invoke(show, notes);
        persist.setRefID(id);
        notes.setSheetId(id);
        slide.getSlideRecord().getSlideAtom().setNotesID(slide._getSheetNumber());

        // setSlideShow is private too; calling it makes the sheet belong to the show before a
        // shape is added to it.
        HSLFNotes sheet = new HSLFNotes(notes);
        Method attach = HSLFSheet.class.getDeclaredMethod("setSlideShow", HSLFSlideShow.class);
        attach.setAccessible(true);
        attach.invoke(sheet, show);
        // Gives the notes drawing an id one above the group's highest, placed above the options'
        // low 4 bits by the shift, and counts one more saved drawing in the group record.
        EscherDggRecord dgg = document.getPPDrawingGroup().getEscherDggRecord();
        EscherContainerRecord dgContainer = notes.getPPDrawing().getDgContainer();
        EscherDgRecord dg = HSLFShape.getEscherChild(dgContainer, EscherDgRecord.RECORD_ID);
        dg.setOptions((short) ((dgg.getMaxDrawingGroupId() + 1) << 4));
        dgg.setDrawingsSaved(dgg.getDrawingsSaved() + 1);
        HSLFTextBox box = new HSLFTextBox();
        box.setText(text);
        // The notes text sits at x 50, y 400, 500 wide and 100 high.
        box.setAnchor(new Rectangle(50, 400, 500, 100));
        sheet.addShape(box);
    }

    public File save() throws IOException {
        // Each call makes a new temporary .ppt, removed when the JVM exits; try-with-resources
        // closes the stream even when write throws.
        File file = File.createTempFile("deck", ".ppt");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        return file;
    }

    /**
     * Saves the deck and opens it with the program's own loader.
     */
    public ShowDocument open() throws IOException {
        // Each call writes a new file, so a document opened earlier does not see builder calls
        // made after it.
        return new ShowDocument(save());
    }
}
