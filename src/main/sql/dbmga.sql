-- dbmga.sql: the bundled offline database (dbmga.db) of this app.
-- Small sample data: generic drugs, fictional companies and brand names, a few diseases.
-- Build: sqlite3 dbmga.db < dbmga.sql   (on an empty file)
-- Text columns never hold NULL (the app calls equals() on them); '' means no data.

CREATE TABLE DrugInfo (DrugId INTEGER, DrugName TEXT);
INSERT INTO DrugInfo VALUES
 (1,'Paracetamol'),(2,'Ibuprofen'),(3,'Amoxicillin'),(4,'Omeprazole'),(5,'Azithromycin');

CREATE TABLE DrugInfo1 (DrugId INTEGER, Overview TEXT, PrimaryCharacteristics TEXT, Indications TEXT, Contraindications TEXT);
INSERT INTO DrugInfo1 VALUES
 (1,'Paracetamol is an analgesic and antipyretic used for mild to moderate pain and fever.',
  'It acts mainly in the central nervous system and has little anti-inflammatory effect.',
  'Headache, toothache, muscle pain, period pain and fever.',
  'Hypersensitivity to paracetamol and severe active liver disease.'),
 (2,'Ibuprofen is a non-steroidal anti-inflammatory drug (NSAID) used for pain, fever and inflammation.',
  'It inhibits the cyclooxygenase enzymes and so reduces prostaglandin production.',
  'Mild to moderate pain, fever, period pain and arthritis.',
  'Active peptic ulcer, severe heart failure, late pregnancy and asthma triggered by NSAIDs.'),
 (3,'Amoxicillin is a penicillin antibiotic used to treat bacterial infections.',
  'It is a broad-spectrum beta-lactam that kills bacteria by blocking cell wall synthesis.',
  'Ear, throat, chest and urinary infections, and H. pylori eradication with other drugs.',
  'Allergy to penicillins or other beta-lactam antibiotics.'),
 (4,'Omeprazole is a proton pump inhibitor that reduces stomach acid production.',
  '',
  'Acid reflux disease, peptic ulcer and H. pylori eradication with antibiotics.',
  'Hypersensitivity to omeprazole or other proton pump inhibitors.'),
 (5,'Azithromycin is a macrolide antibiotic used to treat bacterial infections.',
  'It blocks bacterial protein synthesis and its long half-life allows once-daily dosing.',
  'Respiratory, skin and sexually transmitted infections, and uncomplicated typhoid fever.',
  'Allergy to azithromycin or other macrolide antibiotics.');

CREATE TABLE DrugInfo2 (DrugId INTEGER, SideEffects TEXT, HighRiskGroup TEXT, Warnings TEXT, StorageConditions TEXT);
INSERT INTO DrugInfo2 VALUES
 (1,'Side effects are rare at normal doses, but an overdose can cause serious liver damage.',
  'People with liver disease, regular heavy alcohol use or low body weight.',
  'Do not take it together with other products that contain paracetamol.',
  'Store below 30 C in a dry place, protected from light.'),
 (2,'Indigestion, nausea, heartburn and, rarely, stomach bleeding.',
  'Elderly people and those with kidney, heart or stomach disease.',
  'Take it with food and use the lowest dose that works for the shortest time.',
  'Store below 30 C in a dry place.'),
 (3,'Diarrhoea, nausea and skin rash.',
  'People with kidney impairment or infectious mononucleosis.',
  'Finish the full course even if the symptoms improve.',
  'Store below 25 C; keep mixed suspension in a refrigerator and use it within 7 days.'),
 (4,'Headache, abdominal pain, diarrhoea and nausea.',
  NULL,
  'Long-term use may lower magnesium and vitamin B12 levels and raise fracture risk.',
  'Store below 30 C in the original pack to protect from moisture.'),
 (5,'Diarrhoea, nausea, abdominal pain and vomiting.',
  'People with heart rhythm problems (long QT) or liver disease.',
  'It can prolong the QT interval; take care with other drugs that do the same.',
  'Store below 30 C.');

CREATE TABLE DosageInfo (DrugId INTEGER, DoseType TEXT, Dose TEXT, SingleDose TEXT, Frequency TEXT, Route TEXT, Instructions TEXT);
INSERT INTO DosageInfo VALUES
 (1,'Adult','500 mg','1 to 2 tablets','Every 4 to 6 hours','Oral','Do not exceed 4 g in 24 hours.'),
 (1,'Child','15 mg/kg','15 mg/kg','Every 6 hours','Oral','No more than 4 doses in 24 hours.'),
 (2,'Adult','200 mg','1 tablet','Every 6 to 8 hours','Oral','Take with food.'),
 (2,'Adult','400 mg','1 tablet','Every 8 hours','Oral','Do not exceed 1200 mg a day without advice.'),
 (2,'Child','10 mg/kg','10 mg/kg','Every 6 to 8 hours','Oral','Not for infants under 3 months.'),
 (3,'Adult','250 mg','1 capsule','Every 8 hours','Oral','Take for the full prescribed course.'),
 (3,'Adult','500 mg','1 capsule','Every 8 hours','Oral','For more severe infections.'),
 (3,'Child','20 mg/kg/day','10 mg/kg','Every 12 hours','Oral','Shake the suspension well before use.'),
 (4,'Adult','20 mg','1 capsule','Once daily','Oral','Take before breakfast.'),
 (4,'Adult','40 mg','1 vial','Once daily','Intravenous','When oral use is not possible.'),
 (4,'Child','10 mg','10 mg','Once daily','Oral','For children of 10 to 20 kg.'),
 (5,'Adult','500 mg','1 tablet','Once daily for 3 days','Oral','Take at the same time each day.'),
 (5,'Child','10 mg/kg','10 mg/kg','Once daily for 3 days','Oral','Maximum 500 mg a day.');

CREATE TABLE PharmaInfo (CompanyId INTEGER, CompanyName TEXT);
INSERT INTO PharmaInfo VALUES
 (1,'Indus Pharma'),(2,'Karachi Labs'),(3,'Ravi Healthcare'),(4,'Margalla Medics'),(5,'Sindh Biotech');

-- Curamox exists under two companies (Indus Pharma and Ravi Healthcare).
CREATE TABLE BrandInfo (BrandName TEXT, CompanyId INTEGER, DosageType TEXT, Packing TEXT, DrugName TEXT, RetailPrice TEXT);
INSERT INTO BrandInfo VALUES
 ('Feverin',1,'Tablet','10x10 Tabs 500mg','Paracetamol','180.00'),
 ('Feverin',1,'Tablet','20x10 Tabs 500mg','Paracetamol','350.00'),
 ('Feverin',1,'Syrup','60ml Syrup 120mg/5ml','Paracetamol','75.00'),
 ('Calmol',2,'Drops','15ml Drops 100mg/ml','Paracetamol','60.00'),
 ('Painex',2,'Tablet','10x10 Tabs 400mg','Ibuprofen','220.00'),
 ('Relifen',5,'Cream','20g Cream 5%','Ibuprofen','140.00'),
 ('Curamox',1,'Capsule','10x10 Caps 250mg','Amoxicillin','420.00'),
 ('Curamox',1,'Capsule','10x10 Caps 500mg','Amoxicillin','780.00'),
 ('Curamox',3,'Suspension','90ml Susp 125mg/5ml','Amoxicillin','110.00'),
 ('Omezol',4,'Capsule','14 Caps 20mg','Omeprazole','250.00'),
 ('Omezol',4,'Capsule','14 Caps 40mg','Omeprazole','390.00'),
 ('Omezol',4,'Injection','1 Vial Inj 40mg','Omeprazole','320.00'),
 ('Gastrosol',5,'Sachet','10 Sachets 20mg','Omeprazole','300.00'),
 ('Azicure',3,'Tablet','3 Tabs 500mg','Azithromycin','330.00'),
 ('Azicure',3,'Tablet','6 Tabs 250mg','Azithromycin','340.00'),
 ('Zithrocin',4,'Drops','5ml Eye Drops 1%','Azithromycin','450.00');

CREATE TABLE DiseaseInfo (DiseaseName TEXT, DiseaseDesc TEXT, PrimaryDrugs TEXT, ContraDrugs TEXT);
INSERT INTO DiseaseInfo VALUES
 ('Corona Virus Covid-19','Covid-19 is a respiratory illness caused by the SARS-CoV-2 coronavirus. Common symptoms are fever, cough, tiredness and loss of taste or smell. Most people recover with rest, fluids and fever control.',
  'Paracetamol,Ibuprofen','Azithromycin'),
 ('Typhoid Fever','Typhoid fever is a bacterial infection caused by Salmonella Typhi and spread through contaminated food and water. It causes a long high fever, headache and abdominal pain. Drug-resistant strains are common in Pakistan.',
  'Azithromycin,Paracetamol','Ibuprofen'),
 ('Peptic Ulcer','A peptic ulcer is a sore in the lining of the stomach or duodenum. Most are caused by H. pylori infection or regular use of NSAIDs. It usually causes burning upper abdominal pain.',
  'Omeprazole,Amoxicillin','Ibuprofen'),
 ('Infectious Mononucleosis','Infectious mononucleosis is a viral infection usually caused by the Epstein-Barr virus. It causes fever, sore throat, swollen glands and tiredness. Amoxicillin often causes a rash in these patients.',
  'Paracetamol,Ibuprofen','Amoxicillin'),
 ('N/A','','','');

-- Brands of each drug as |brand::company::form|...|, split over AvailableBrands1..15
-- and joined in table order. Amoxicillin (3) is split inside the name Curamox.
CREATE TABLE AvailableBrands1 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands2 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands3 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands4 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands5 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands6 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands7 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands8 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands9 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands10 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands11 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands12 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands13 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands14 (DrugId INTEGER, Data TEXT);
CREATE TABLE AvailableBrands15 (DrugId INTEGER, Data TEXT);

INSERT INTO AvailableBrands1 VALUES
 (1,'|Feverin::Indus Pharma::Tabs/Syrup|Calmol::Karachi Labs::Drops|'),
 (2,'|Painex::Karachi Labs::Tabs|Relifen::Sindh Biotech::Cream|'),
 (3,'|Curamox::Indus Pharma::Caps|Cura'),
 (4,'|Omezol::Margalla Medics::Caps/Inj|Gastrosol::Sindh Biotech::Sachet|'),
 (5,'|Azicure::Ravi Healthcare::Tabs|Zithrocin::Margalla Medics::Eye Drops|');
INSERT INTO AvailableBrands2 VALUES
 (1,''),(2,''),(3,'mox::Ravi Healthcare::Susp|'),(4,''),(5,'');
INSERT INTO AvailableBrands3 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands4 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands5 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands6 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands7 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands8 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands9 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands10 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands11 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands12 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands13 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands14 SELECT DrugId,'' FROM DrugInfo;
INSERT INTO AvailableBrands15 SELECT DrugId,'' FROM DrugInfo;
